package net.zalravo.claimblock.gui.menu.entries;

import java.util.List;
import java.util.UUID;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.block.BlockFiles;
import net.zalravo.claimblock.block.ClaimBlock;
import net.zalravo.claimblock.gui.util.Entry;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Toggle in slot 13 that adds or removes the clicking player as a member. It shows green wool when
 * the menu's player is a member and red when not.
 */
public class AuthorizeEntry implements Entry {

    private final ClaimBlockPlugin plugin;
    private ClaimBlock block;
    private boolean isAuthorized;
    private Player player;

    public AuthorizeEntry(ClaimBlockPlugin plugin, ClaimBlock block, Player player) {
        this.plugin = plugin;
        this.block = block;
        isAuthorized = block.isMember(player.getUniqueId());
        this.player = player;
    }

    @Override
    public Material getType() {
        return isAuthorized ? Material.GREEN_WOOL : Material.RED_WOOL;
    }

    @Override
    public String getName() {
        return isAuthorized ? Lang.GUI_AUTHORIZED.toString() : Lang.GUI_NOT_AUTHORIZED.toString();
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
        return 13;
    }

    @Override
    public void onClick(InventoryClickEvent event) {
        Player p = (Player) event.getWhoClicked();
        UUID id = p.getUniqueId();
        // Clicks by the owner do nothing, so the owner cannot drop their own membership here.
        if (block.getOwner().equals(id)) {
            return;
        }
        // The block leaves memory before its members change and goes back after. Any return added
        // between the two would leave it out of memory.
        plugin.getMemory().removeBlock(block);
        String title = Lang.TITLE.toString();
        String msg;
        if (block.isMember(id)) {
            block.removeMember(id);
            msg = Lang.MEMBER_REMOVED.toString();
        } else {
            block.addMember(event.getWhoClicked().getUniqueId());
            msg = Lang.MEMBER_ADDED.toString();
        }

        // %player% takes the name of the player this entry was built for.
        p.sendMessage(title + msg.replaceAll("%player%", player.getName()));

        plugin.getMemory().addBlock(block);
        new BlockFiles(plugin).saveBlock(block);
    }

    @Override
    public void onUpdate() {
        // Brings the cached flag in line with current membership, so the wool colour and name
        // follow the last click.
        if (isAuthorized != block.isMember(player.getUniqueId())) {
            isAuthorized = !isAuthorized;
        }
    }
}
