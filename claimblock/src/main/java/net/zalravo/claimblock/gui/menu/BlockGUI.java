/*
 * Builds the 27-slot menu a player sees for one claim block: every viewer gets the authorize
 * toggle, and only the block's owner also gets the remove and clear buttons beside it. The entry
 * list is fixed when the menu is built, from the viewer's identity. The title names the owner, and
 * opening the menu pads every empty slot with a blank gray pane.
 */
package net.zalravo.claimblock.gui.menu;

import java.util.ArrayList;
import java.util.List;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.block.ClaimBlock;
import net.zalravo.claimblock.gui.menu.entries.AuthorizeEntry;
import net.zalravo.claimblock.gui.menu.entries.ClearEntry;
import net.zalravo.claimblock.gui.menu.entries.RemoveEntry;
import net.zalravo.claimblock.gui.util.Entry;
import net.zalravo.claimblock.gui.util.GUI;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BlockGUI implements GUI {

    /**
     * Stays null until setInventory is called; getInventory and onOpen read whatever was stored
     * there.
     */
    private Inventory inventory;
    private final ClaimBlock claimBlock;
    private final ClaimBlockPlugin plugin;
    private List<Entry> entries;
    private final Player player;

    public BlockGUI(ClaimBlock claimBlock, ClaimBlockPlugin plugin, Player player) {
        this.claimBlock = claimBlock;
        this.plugin = plugin;
        this.player = player;
        entries = new ArrayList<>();

        entries.add(new AuthorizeEntry(plugin, claimBlock, player));
        // Ownership is checked once here, so the owner-only buttons reflect who owned the block
        // when the menu was built.
        if (claimBlock.getOwner().equals(player.getUniqueId())) {
            entries.add(new RemoveEntry(claimBlock, plugin));
            entries.add(new ClearEntry(claimBlock, plugin));
        }
    }

    @Override
    public String getIdentifier() {
        return "claimblockmenu";
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public void setInventory(Inventory inventory) {
        this.inventory = inventory;
    }

    @Override
    public int getSize() {
        // Three rows of nine; the entries use slots 12, 13 and 14, the middle three of the second
        // row.
        return 27;
    }

    @Override
    public String getTitle() {
        OfflinePlayer op = Bukkit.getOfflinePlayer(claimBlock.getOwner());
        return Lang.GUI_TITLE.toString().replaceAll("%player%", op.getName());
    }

    @Override
    public void onOpen() {
        Inventory inv = getInventory();
        ItemStack filler = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta meta = filler.getItemMeta();
        // A single space as display name keeps the filler pane from showing its item name.
        meta.setDisplayName(" ");
        filler.setItemMeta(meta);
        for (int i = 0; i < getSize(); i++) {
            // Only empty slots get the pane, so an item already placed in a slot is kept.
            if (inv.getItem(i) == null) {
                inv.setItem(i, filler);
            }
        }
    }

    @Override
    public void onClose() {
    }

    public Player getPlayer() {
        return player;
    }
}
