/*
 * An owner-only button that picks up a claim block. It hands the player a fresh claim block item
 * of the same tier, or drops it at the block if their inventory is full. It then forgets the block
 * in memory, deletes its file, clears the world block to air with break particles and a sound, and
 * closes the menu.
 */
package net.zalravo.claimblock.gui.menu.entries;

import java.util.List;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.block.BlockFiles;
import net.zalravo.claimblock.block.BlockUtil;
import net.zalravo.claimblock.block.ClaimBlock;
import net.zalravo.claimblock.gui.util.Entry;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class RemoveEntry implements Entry {

    private final ClaimBlock block;
    private final ClaimBlockPlugin plugin;

    public RemoveEntry(ClaimBlock block, ClaimBlockPlugin plugin) {
        this.block = block;
        this.plugin = plugin;
    }

    @Override
    public Material getType() {
        return Material.BARRIER;
    }

    @Override
    public String getName() {
        return Lang.GUI_REMOVE.toString();
    }

    @Override
    public List<String> getLore() {
        return null;
    }

    @Override
    public int getQuantity() {
        return 1;
    }

    @Override
    public int getSlot() {
        return 12;
    }

    @Override
    public void onClick(InventoryClickEvent event) {
        // The tier is read before the block is removed, so the returned item matches what was
        // placed.
        int tier = block.getTier();
        ItemStack item = new BlockUtil().createClaimBlock(tier, plugin);
        Player player = (Player) event.getWhoClicked();
        int firstEmpty = player.getInventory().firstEmpty();

        Location location = block.getLocation();
        World world = location.getWorld();
        // firstEmpty returns -1 when no slot is free, so in that case the item lands on the ground
        // at the block.
        if (firstEmpty == -1) {
            world.dropItem(location, item);
        } else {
            player.getInventory().setItem(firstEmpty, item);
        }
        plugin.getMemory().removeBlock(block);
        new BlockFiles(plugin).deleteFile(block);
        world.getBlockAt(location).setType(Material.AIR);
        // Five block-crack particles appear at the block's centre, using the configured claim
        // block material so they look like that block breaking.
        world.spawnParticle(Particle.BLOCK_CRACK, location.add(0.5, 0.5, 0.5), 5, 1, 0.1, 0.1, 0.1,
                Material.valueOf(plugin.getConfig().getString("claimblock.block")).createBlockData());
        world.playSound(location, Sound.BLOCK_STONE_BREAK, 10, 1);
        player.sendMessage(Lang.TITLE.toString() + Lang.CLAIMBLOCKED_DESTROYED.toString());
        player.closeInventory();
    }

    @Override
    public void onUpdate() {}
}
