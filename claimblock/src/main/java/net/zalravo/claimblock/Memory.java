package net.zalravo.claimblock;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import net.zalravo.claimblock.block.BlockFiles;
import net.zalravo.claimblock.block.ClaimBlock;
import net.zalravo.claimblock.gui.util.GUIManager;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Registry of placed claim blocks keyed by their "world.x.y.z" id, plus the claimed chunk keys and the
 * price for each tier.
 */
public class Memory {

    private HashMap<String, ClaimBlock> blocks;
    private HashMap<Integer, Float> priceMap;
    private List<String> chunks; // Keeps memory of claimed chunks

    private final ClaimBlockPlugin plugin;
    private final GUIManager gui;

    public Memory(ClaimBlockPlugin plugin) {
        this.blocks = new HashMap<>();
        this.priceMap = new HashMap<>();
        this.chunks = new ArrayList<>();

        this.plugin = plugin;
        this.gui = new GUIManager(plugin);

        FileConfiguration config = plugin.getConfig();

        if (config.getBoolean("economy.enabled")) {

            // Each entry is "tier:cost", so "2:150.5" maps tier 2 to 150.5. An entry without a
            // colon or with a non-numeric part throws.
            for (String s : config.getStringList("economy.cost")) {
                String[] parts = s.split(":");

                int tier = Integer.parseInt(parts[0]);
                float cost = Float.parseFloat(parts[1]);

                priceMap.put(tier, cost);
            }
        }


        File path = new File(plugin.getDataFolder() + File.separator + "blockdata");
        // Every file in blockdata is loaded, and the world block at each location is set to the
        // configured material.
        if (path.exists() && path.listFiles() != null) { // Checks if the directory exists and can be listed

            for (File blockFile : path.listFiles()) {

                ClaimBlock claimBlock = new BlockFiles(plugin).loadBlock(blockFile);
                this.addBlock(claimBlock);
                // A file saved before the world was part of the id moves to the file of its id.
                if (!blockFile.getName().equals(claimBlock.getId() + ".ser")) {
                    new BlockFiles(plugin).saveBlock(claimBlock);
                    blockFile.delete();
                }

                Location location = claimBlock.getLocation();

                Block block = location.getWorld().getBlockAt(location);
                Material newType = Material.valueOf(plugin.getConfig().getString("claimblock.block"));

                if (block.getType() != newType) {
                    block.setType(newType);
                }

            }
        }

    }


    public boolean isPurchaseable(int tier) {
        return this.priceMap.containsKey(tier);
    }

    /**
     * Check isPurchaseable first, because an unknown tier unboxes null and throws.
     */
    public float getPrice(int tier) {
        return this.priceMap.get(tier);
    }


    /**
     * chunks is a list, so overlapping claims keep duplicate keys. Removing drops one copy of each
     * key in this block, so the other claims keep theirs.
     */
    public void addBlock(ClaimBlock claimBlock){
        this.blocks.put(claimBlock.getId(), claimBlock);

        this.chunks.addAll(claimBlock.getChunks());
    }

    public void removeBlock(ClaimBlock claimBlock){
        this.blocks.remove(claimBlock.getId());

        claimBlock.getChunks().forEach(this.chunks::remove);

    }


    public Collection<ClaimBlock> getBlocks(){
        return blocks.values();
    }


    public boolean isClaimed(String s){
        return this.chunks.contains(s);
    }


    public ClaimBlock getBlockAt(Location location){

        // Same id form as ClaimBlock: world's name and coordinates cut to int, so a block at (10, 64,
        // -5) in world has the id "world.10.64.-5".
        String id = location.getWorld().getName() + "." + (int) location.getX() + "." + (int) location.getY()
                + "." + (int) location.getZ();

        return blocks.get(id);
    }


    public HashMap<Integer, Float> getPriceMap() {
        return priceMap;
    }

    public GUIManager getGui() { return this.gui; }
}
