/*
 * Tests each protection of a claim: breaking, placing, burning, fading, explosions, using blocks
 * and hitting animals. Each is checked against members, non-members and the op. Further tests
 * switch the protections off in the config, or have another plugin cancel the custom protection
 * events.
 */
package net.zalravo.claimblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.zalravo.claimblock.events.BreakProtectionEvent;
import net.zalravo.claimblock.events.BuildProtectionEvent;
import net.zalravo.claimblock.events.BurnProtectionEvent;
import net.zalravo.claimblock.events.EntityProtectionEvent;
import net.zalravo.claimblock.events.FadeProtectionEvent;
import net.zalravo.claimblock.events.InteractProtectionEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.junit.jupiter.api.Test;

class ProtectionTest extends PluginTest {

    /**
     * Carl becomes a member of Bob's claim.
     */
    private void authorizeCarl() {
        // Slot 13 is the authorize toggle, so one click makes the clicker a member.
        act("use Carl 5 64 5", "click Carl 13", "close Carl");
    }

    @Test
    void breakingIsRefusedToNonMembersInClaimedChunks() throws Exception {
        startClaimed();
        act("set 6 64 6 STONE", "set 30 64 30 STONE", "set 40 64 40 STONE");
        // Block 30 64 30 lies in chunk 1,1, inside the claim, while 40 64 40 is in chunk 2,2, just
        // outside.
        assertSays(act("break Carl 6 64 6", "break Carl 30 64 30"), "[Carl] ClaimBlocks » This land is protected.",
                "cancelled, 6 64 6 is STONE", "cancelled, 30 64 30 is STONE");
        assertSays(act("break Carl 40 64 40"), "done, 40 64 40 is AIR");
        // The op breaks without being a member.
        assertSays(act("break Steve 6 64 6"), "done, 6 64 6 is AIR");
        authorizeCarl();
        assertSays(act("break Carl 30 64 30"), "done, 30 64 30 is AIR");
    }

    @Test
    void placingIsRefusedToNonMembersOnce() throws Exception {
        startClaimed();
        String out = act("place Carl 6 64 6 STONE");
        assertSays(out, "cancelled, 6 64 6 is AIR");
        // Splitting on the message and subtracting one counts its occurrences; exactly one warning
        // is expected.
        assertEquals(1, out.split("This land is protected.", -1).length - 1, out);
        authorizeCarl();
        assertSays(act("place Carl 6 64 6 STONE"), "done, 6 64 6 is STONE");
    }

    @Test
    void claimedBlocksNeitherBurnNorFade() throws Exception {
        startClaimed();
        act("set 6 64 6 OAK_PLANKS", "set 7 64 7 ICE", "set 40 64 40 OAK_PLANKS", "set 41 64 41 ICE");
        assertSays(act("burn 6 64 6", "fade 7 64 7"), "cancelled, 6 64 6 is OAK_PLANKS", "cancelled, 7 64 7 is ICE");
        // Blocks 40 and 41 both lie in chunk 2,2, outside the claim, so burning and fading proceed
        // there.
        assertSays(act("burn 40 64 40", "fade 41 64 41"), "done, 40 64 40 is AIR", "done, 41 64 41 is AIR");
    }

    @Test
    void explosionsSpareClaimedChunks() throws Exception {
        startClaimed();
        act("set 31 64 6 STONE", "set 32 64 6 STONE", "set 33 64 6 STONE");
        // Block 31 64 6 is in claimed chunk 1,0, while 32 and 33 are in chunk 2,0, so the block
        // explosion destroys 2 of 3.
        assertSays(act("explode 32 64 6 block", "look 31 64 6", "look 32 64 6"), "destroyed 2 of 3 blocks",
                "31 64 6 is STONE", "32 64 6 is AIR");
        act("set 32 64 6 STONE");
        // An entity explosion spares the claimed block too; with 33 64 6 already gone, only two
        // blocks are in range.
        assertSays(act("explode 32 64 6 entity", "look 31 64 6"), "destroyed 1 of 2 blocks", "31 64 6 is STONE");
    }

    @Test
    void protectedBlocksAreUsedByMembersAndAdminsOnly() throws Exception {
        startClaimed();
        act("set 6 64 6 CHEST", "set 7 64 7 OAK_DOOR", "set 8 64 8 STONE");
        // A non-member using the chest or the door is refused with the owner's name.
        assertSays(act("use Carl 6 64 6", "use Carl 7 64 7"), "[Carl] ClaimBlocks » This land is owned by Bob.",
                "cancelled\n[Carl] ClaimBlocks » This land is owned by Bob.\ncancelled");
        // Plain stone can be used by anyone, and the op may use the chest.
        assertSays(act("use Carl 8 64 8", "use Steve 6 64 6"), "done\ndone");
        // An off-hand right click is fired directly and must be cancelled too.
        PlayerInteractEvent offHand = new PlayerInteractEvent(player("Carl"), Action.RIGHT_CLICK_BLOCK,
                main.getServer().getWorld("world").getBlockAt(6, 64, 6), EquipmentSlot.OFF_HAND);
        main.getServer().getPluginManager().callEvent(offHand);
        assertTrue(offHand.isCancelled());
        authorizeCarl();
        assertSays(act("use Carl 6 64 6"), "done");
    }

    @Test
    void animalsInClaimsAreHitByMembersOnly() throws Exception {
        startClaimed();
        assertSays(act("hit Carl 6 64 6"), "[Carl] ClaimBlocks » This land is owned by Bob.\ncancelled");
        // Outside the claim, or by the owner, a hit goes through.
        assertSays(act("hit Carl 40 64 40", "hit Bob 6 64 6"), "done\ndone");
    }

    @Test
    void claimsHoldInTheirOwnWorldOnly() throws Exception {
        startClaimed();
        act("in world_nether set 6 64 6 STONE", "in world_nether set 5 64 5 RED_WOOL");
        // The nether has the same coordinates but no claim, so breaks there go through. The
        // overworld block at 5 64 5 stays.
        assertSays(act("in world_nether break Carl 6 64 6"), "done, 6 64 6 is AIR");
        assertSays(act("in world_nether break Bob 5 64 5", "look 5 64 5"), "done, 5 64 5 is AIR", "5 64 5 is RED_WOOL");
        // A claim at the same coordinates in another world gets its own save file, named by that
        // world.
        assertSays(act("as Steve cb give Carl 1", "in world_nether place Carl 5 64 5 0"), "You claimed 1 chunk(s)");
        assertTrue(file("blockdata/world.5.64.5.ser").exists() && file("blockdata/world_nether.5.64.5.ser").exists());
    }

    @Test
    void protectionsOffLetEverythingThrough() throws Exception {
        // Each pair switches one protection flag off, and the last pair empties the list of
        // protected block types.
        startClaimed(": true\n  block-burn", ": false\n  block-burn", "burn: true", "burn: false", "fade: true",
                "fade: false", "place: true", "place: false", "explosions: true", "explosions: false",
                "damage: true", "damage: false", "- CHEST\n    - DOOR", "[]");
        act("set 6 64 6 CHEST", "set 7 64 7 STONE");
        assertSays(act("break Carl 7 64 7", "place Carl 7 64 7 STONE", "use Carl 6 64 6", "hit Carl 6 64 6",
                "burn 7 64 7", "set 7 64 7 ICE", "fade 7 64 7", "explode 6 64 6 block"),
                "done, 7 64 7 is AIR\ndone, 7 64 7 is STONE\ndone\ndone\ndone, 7 64 7 is AIR\n7 64 7 is ICE\n"
                        + "done, 7 64 7 is AIR\ndestroyed 2 of 2 blocks");
    }

    /**
     * Cancels each custom protection event, which the plugin reads as leave for the action to
     * proceed.
     */
    public static class Allow implements Listener {

        @EventHandler
        public void onBreak(BreakProtectionEvent event) {
            event.setCancelled(true);
        }

        @EventHandler
        public void onBuild(BuildProtectionEvent event) {
            event.setCancelled(true);
        }

        @EventHandler
        public void onBurn(BurnProtectionEvent event) {
            event.setCancelled(true);
        }

        @EventHandler
        public void onFade(FadeProtectionEvent event) {
            event.setCancelled(true);
        }

        @EventHandler
        public void onInteract(InteractProtectionEvent event) {
            event.setCancelled(true);
        }

        @EventHandler
        public void onEntity(EntityProtectionEvent event) {
            event.setCancelled(true);
        }
    }

    @Test
    void anotherPluginCancellingTheProtectionEventsLetsActionsThrough() throws Exception {
        startClaimed();
        main.getServer().getPluginManager().registerEvents(new Allow(), main.getServer().getPluginManager().getPlugin("Vault"));
        act("set 6 64 6 CHEST", "set 7 64 7 STONE");
        // Explosions are left out here; every other action passes as if its protection were off.
        assertSays(act("break Carl 7 64 7", "place Carl 7 64 7 STONE", "use Carl 6 64 6", "hit Carl 6 64 6",
                "burn 7 64 7", "set 7 64 7 ICE", "fade 7 64 7"),
                "done, 7 64 7 is AIR\ndone, 7 64 7 is STONE\ndone\ndone\ndone, 7 64 7 is AIR\n7 64 7 is ICE\n"
                        + "done, 7 64 7 is AIR");
    }
}
