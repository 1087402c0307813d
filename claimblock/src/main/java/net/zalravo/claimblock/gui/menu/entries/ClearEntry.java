/*
 * An owner-only button that resets a claim block's members to just its owner, then re-registers
 * the block in memory, saves it to file and tells the clicker.
 */
package net.zalravo.claimblock.gui.menu.entries;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.block.BlockFiles;
import net.zalravo.claimblock.block.ClaimBlock;
import net.zalravo.claimblock.gui.util.Entry;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ClearEntry implements Entry {

    private ClaimBlock claimBlock;
    private ClaimBlockPlugin plugin;

    public ClearEntry(ClaimBlock claimBlock, ClaimBlockPlugin plugin) {
        this.claimBlock = claimBlock;
        this.plugin = plugin;
    }

    @Override
    public Material getType() {
        return Material.PAPER;
    }

    @Override
    public String getName() {
        return Lang.GUI_CLEAR.toString();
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
        return 14;
    }

    @Override
    public void onClick(InventoryClickEvent event) {
        // The block leaves memory before its members change, so its chunk keys are not listed twice.
        plugin.getMemory().removeBlock(claimBlock);
        // The new list holds only the owner's id, e.g. members [owner, A, B] become [owner]. It is
        // wrapped in an ArrayList so it can still grow and shrink, unlike the fixed-size list from
        // Arrays.asList.
        claimBlock.setMembers(new ArrayList<>(Arrays.asList(claimBlock.getOwner())));
        plugin.getMemory().addBlock(claimBlock);
        new BlockFiles(plugin).saveBlock(claimBlock);
        event.getWhoClicked().sendMessage(Lang.TITLE.toString() + Lang.ON_CLEAR.toString());
    }

    /**
     * Nothing is cached here, so there is nothing to refresh.
     */
    @Override
    public void onUpdate() {}
}
