/*
 * Custom event for a player attacking an entity, tied to a claim block. It carries the attacker,
 * the target entity and the claim block, with a cancelled flag listeners may set.
 */
package net.zalravo.claimblock.events;

import net.zalravo.claimblock.block.ClaimBlock;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EntityProtectionEvent extends Event {

    private final static HandlerList handlers = new HandlerList();
    private boolean cancelled;
    private Player player;
    private Entity entity;
    private ClaimBlock claimBlock;

    public EntityProtectionEvent(final EntityDamageByEntityEvent event, final ClaimBlock claimBlock) {
        // The damager is cast to Player, so this must only be built when the attacker is a player;
        // any other damager, such as an arrow, throws ClassCastException.
        this.player = (Player) event.getDamager();
        this.entity = event.getEntity();
        this.claimBlock = claimBlock;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(final boolean cancel) {
        this.cancelled = cancel;
    }

    public Player getPlayer() {
        return player;
    }

    public Entity getEntity() {
        return entity;
    }

    public ClaimBlock getClaimBlock() {
        return claimBlock;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

}
