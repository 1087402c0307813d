/*
 * Tracks each menu inventory it created and routes that inventory's events. openGUI builds the
 * inventory, draws each entry's item into its slot, runs onOpen, shows the inventory and records
 * it. A click in a recorded inventory is cancelled and handed to the entries on the clicked raw
 * slot. Then every entry updates and all items are redrawn. Closing removes the record and runs
 * onClose.
 */
package net.zalravo.claimblock.gui.util;

import java.util.HashMap;

import net.zalravo.claimblock.ClaimBlockPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Opens GUIs and passes the clicks in them to their entries. Each manager only handles the GUIs it
 * opened itself.
 */
public class GUIManager implements Listener {

    /**
     * Keyed by the Inventory object created in openGUI; events on any other inventory find no GUI
     * and are ignored.
     */
    private final HashMap<Inventory, GUI> open;

    public GUIManager(ClaimBlockPlugin plugin) {
        this.open = new HashMap<>();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    public void openGUI(GUI gui, Player player) {
        Inventory inventory = Bukkit.createInventory(null, gui.getSize(), gui.getTitle());
        gui.setInventory(inventory);
        this.drawEntries(gui);
        gui.onOpen();
        player.openInventory(inventory);
        open.put(inventory, gui);
    }

    private void drawEntries(GUI gui) {
        for (Entry entry : gui.getEntries()) {
            ItemStack item = new ItemStack(entry.getType(), entry.getQuantity());
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(entry.getName());
            meta.setLore(entry.getLore());
            item.setItemMeta(meta);
            gui.getInventory().setItem(entry.getSlot(), item);
        }
    }

    /**
     * Every click in an open GUI is cancelled, so no item can be taken out of it.
     */
    @EventHandler
    public void onClick(InventoryClickEvent event) {
        GUI gui = open.get(event.getInventory());
        if (gui == null) {
            return;
        }
        event.setCancelled(true);
        for (Entry entry : gui.getEntries()) {
            // Raw slots start at 0 in the menu itself; clicks in the player's own inventory have
            // raw slots at or above the menu size.
            if (entry.getSlot() == event.getRawSlot()) {
                entry.onClick(event);
            }
        }
        for (Entry entry : gui.getEntries()) {
            entry.onUpdate();
        }
        this.drawEntries(gui);
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        GUI gui = open.remove(event.getInventory());
        if (gui != null) {
            gui.onClose();
        }
    }
}
