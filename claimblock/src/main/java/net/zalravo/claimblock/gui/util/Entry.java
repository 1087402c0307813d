package net.zalravo.claimblock.gui.util;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * An item in one slot of a GUI, and what a click on it does.
 */
public interface Entry {

    Material getType();

    String getName();

    List<String> getLore();

    int getQuantity();

    int getSlot();

    void onClick(InventoryClickEvent event);

    /**
     * Runs after every click in the GUI, before the items are drawn again.
     */
    void onUpdate();
}
