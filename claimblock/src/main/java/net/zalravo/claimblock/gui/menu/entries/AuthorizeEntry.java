/*
 * A toggle button for the viewer's membership of a claim block, shown as green wool when they are
 * a member and red wool when not. Clicking adds or removes the clicker as a member, reports it,
 * re-registers the block in memory and saves it to file. A click by the owner does nothing. The
 * colour comes from a flag taken at construction and refreshed by onUpdate.
 */
package net.zalravo.claimblock.gui.menu.entries;

import java.util.List;
import java.util.UUID;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.block.BlockFiles;
import net.zalravo.claimblock.block.ClaimBlock;
import net.zalravo.claimblock.gui.util.Entry;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class AuthorizeEntry implements Entry {

    private final ClaimBlockPlugin plugin;

    private ClaimBlock block;

    /**
     * Cached membership of the viewer; it drives both the wool colour and the label.
     */
    private boolean isAuthorized;

    private Player player;

    public AuthorizeEntry(final ClaimBlockPlugin plugin, final ClaimBlock block, Player player) {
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

        // The owner cannot toggle their own membership.
        if (block.getOwner().equals(id))
            return;

        // The block is taken out of memory before the member list changes and put back after, as
        // the clear button also does.
        plugin.getMemory().removeBlock(block);

        String title = Lang.TITLE.toString();
        String msg;

        if (block.isMember(id)) {
            block.removeMember(id);
            msg = Lang.MEMBER_REMOVED.toString();
        }else {
            block.addMember(id);
            msg = Lang.MEMBER_ADDED.toString();
        }

        OfflinePlayer owner = Bukkit.getOfflinePlayer(block.getOwner());
        p.sendMessage(title + msg.replaceAll("%player%", owner.getName()));

        plugin.getMemory().addBlock(block);
        new BlockFiles(plugin).saveBlock(block);
    }

    @Override
    public void onUpdate() {
        // Flips the flag only when it no longer matches the block. For example, after a click adds
        // the viewer, false becomes true and the wool turns green.
        if (isAuthorized != block.isMember(player.getUniqueId())) {
            isAuthorized = !isAuthorized;
        }
    }

}
