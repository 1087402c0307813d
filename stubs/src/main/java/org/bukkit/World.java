// Stand-in for the game server's API (stubs/): a world that keeps each block's type by position
// (air where none was set), one Chunk per chunk pair, and the items dropped into it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {

    private final String name;
    private final Map<String, Material> types = new HashMap<>();
    private final Map<String, Chunk> chunks = new HashMap<>();
    private final List<ItemStack> drops = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Block getBlockAt(Location location) {
        return getBlockAt((int) Math.floor(location.getX()), (int) Math.floor(location.getY()),
                (int) Math.floor(location.getZ()));
    }

    public Material getType(int x, int y, int z) {
        return types.getOrDefault(x + "," + y + "," + z, Material.AIR);
    }

    public void setType(int x, int y, int z, Material type) {
        types.put(x + "," + y + "," + z, type);
    }

    public Chunk getChunkAt(int x, int z) {
        return chunks.computeIfAbsent(x + "," + z, key -> new Chunk(this, x, z));
    }

    /**
     * Only records the stack, ignoring the location; Bukkit spawns an item entity there and
     * returns it.
     */
    public void dropItem(Location location, ItemStack item) {
        drops.add(item);
    }

    public List<ItemStack> getDrops() {
        return drops;
    }

    /**
     * Does nothing here; Bukkit shows the particles to players.
     */
    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra, T data) {
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }
}
