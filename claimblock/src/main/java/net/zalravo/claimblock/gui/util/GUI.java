package net.zalravo.claimblock.gui.util;

import java.util.List;

import org.bukkit.inventory.Inventory;

/**
 * A chest-style menu of entries, opened through the GUIManager.
 */
public interface GUI {

    String getIdentifier();

    List<Entry> getEntries();

    Inventory getInventory();

    void setInventory(Inventory inventory);

    int getSize();

    String getTitle();

    /**
     * Runs after the entries are drawn, before the menu is shown.
     */
    void onOpen();

    void onClose();
}
