/*
 * Holds one placed claim: its owner, location, tier, member UUIDs and claimed chunk keys, under an
 * id built from its location. The constructor puts the owner in members, and removeMember will not
 * take it out. The getters return the live lists rather than copies.
 */
package net.zalravo.claimblock.block;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;

public class ClaimBlock {

    private final UUID owner;
    private final Location location;
    private int tier;
    private List<UUID> members;
    private List<String> chunks;
    private String id;

    public ClaimBlock(UUID owner, Location location, int tier, List<String> chunks){
        this.owner = owner;
        this.location = location;
        this.tier = tier;
        this.members = new ArrayList<>();
        this.members.add(owner);
        this.chunks = chunks;

        // The id is the world's name and the coordinates cut to int, joined by dots, so (10.7, 64.0,
        // -5.2) in world gives "world.10.64.-5". Memory.getBlockAt builds the same form.
        this.id = location.getWorld().getName() + "." + (int) location.getX() + "." + (int) location.getY()
                + "." + (int) location.getZ();

    }

    /**
     * The members and chunks lists are shared with the source block, so a change made through
     * either object shows in both.
     */
    public ClaimBlock(ClaimBlock block){
        this.owner = block.getOwner();
        this.location = block.getLocation();
        this.tier = block.getTier();
        this.members = block.getMembers();
        this.chunks = block.getChunks();
        this.id = block.getId();

    }


    public UUID getOwner(){
        return this.owner;
    }

    public Location getLocation(){
        return this.location;
    }


    public boolean isMember(UUID id){
        return this.members.contains(id);
    }

    /**
     * Does not check for duplicates; BlockFiles calls isMember first.
     */
    public void addMember(UUID id){
        this.members.add(id);
    }

    public List<UUID> getMembers() {
        return this.members;
    }

    public void removeMember(UUID id) {
        // A request to remove the owner is ignored.
        if (!this.owner.equals(id)) {
            this.members.remove(id);
        }
    }


    public int getTier(){
        return this.tier;
    }

    /**
     * Memory.addBlock copies these keys into its own list, and removeBlock removes one copy of
     * each.
     */
    public List<String> getChunks(){
        return this.chunks;
    }

    public String getId(){
        return this.id;
    }

    /**
     * Replaces the list as given, without adding the owner to it.
     */
    public void setMembers(List<UUID> members) {
        this.members = members;
    }

}
