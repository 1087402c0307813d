/*
 * Persists each claim block as a YAML file named by the block's id plus ".ser", inside the
 * plugin's blockdata folder. saveBlock writes the owner, tier, location, chunk keys and member
 * UUIDs as strings. loadBlock rebuilds a ClaimBlock from one such file, and deleteFile removes the
 * file at the same path. Memory calls loadBlock for every file in the folder when it is built.
 */
package net.zalravo.claimblock.block;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.zalravo.claimblock.ClaimBlockPlugin;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class BlockFiles {

    private final ClaimBlockPlugin plugin;

    public BlockFiles(ClaimBlockPlugin plugin){
        this.plugin = plugin;
    }


    public void saveBlock(ClaimBlock block){

        File blockFile = new File(plugin.getDataFolder() + File.separator + "blockdata", block.getId() + ".ser");
        // Starts from whatever the file already holds, or from an empty config when the file does
        // not exist.
        FileConfiguration config = YamlConfiguration.loadConfiguration(blockFile);

        config.set("owner", block.getOwner().toString());
        config.set("tier", block.getTier());
        config.set("location", block.getLocation());
        config.set("chunks", block.getChunks());

        List<String> members = new ArrayList<>();

        // The owner is saved among the members too, because the ClaimBlock constructor adds it.
        for (UUID id : block.getMembers()) {
            members.add(id.toString());
        }

        config.set("members", members);

        try {
            // An IOException is only printed, so the caller is not told that the save failed.
            config.save(blockFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    public ClaimBlock loadBlock(File blockFile) {

        FileConfiguration config = YamlConfiguration.loadConfiguration(blockFile);

        // "owner" must hold a UUID string, or UUID.fromString throws.
        UUID id = UUID.fromString(config.getString("owner"));
        Location location = config.getLocation("location");
        int tier = config.getInt("tier");
        List<String> chunks = new ArrayList<>();
        // Keys saved before the world was part of them, "x:z", are in the claim block's world.
        for (String s : config.getStringList("chunks")) {
            // An old key "12:-3" for a block in world "world" becomes "world:12:-3"; keys that
            // already have three parts are kept as they are.
            chunks.add(s.split(":").length == 2 ? location.getWorld().getName() + ":" + s : s);
        }

        ClaimBlock block = new ClaimBlock(id, location, tier, chunks);


        // Add all members back; the constructor has already added the owner.
        for (String s : config.getStringList("members")) {
            UUID member = UUID.fromString(s);
            // The isMember check keeps the owner, which the constructor already added, from
            // appearing twice.
            if (!block.isMember(member)) {
                block.addMember(member);
            }
        }

        return block;

    }


    public void deleteFile(ClaimBlock block) {

        File blockFile = new File(plugin.getDataFolder() + File.separator + "blockdata", block.getId() + ".ser");

        blockFile.delete();

    }

}
