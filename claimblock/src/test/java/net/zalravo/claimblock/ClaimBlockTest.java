/*
 * Tests placing, breaking and menu use of claim blocks on a running server. Each test starts from
 * a tier 2 claim whose block sits at 5 64 5. Tests send action lines through act, then check the
 * printed output, the files under blockdata and the plugin's memory.
 */
package net.zalravo.claimblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ClaimBlockTest extends PluginTest {

    @Test
    void placingClaimsTheSquareOfItsTierAndSavesIt() throws Exception {
        startClaimed();
        // Tier 2 covers chunks -1 to 1 in both directions around chunk 0,0, so 3 × 3 = 9 chunks;
        // chunk 2,0 lies just outside.
        assertEquals(9, plugin.getMemory().getBlocks().iterator().next().getChunks().size());
        assertTrue(plugin.getMemory().isClaimed("world:-1:-1") && plugin.getMemory().isClaimed("world:1:1"));
        assertFalse(plugin.getMemory().isClaimed("world:2:0"));
        // The block is saved to a file named by its world and coordinates, and the placed item
        // leaves slot 0.
        assertSays(read("blockdata/world.5.64.5.ser"), "tier: 2", "world: world", player("Bob").getUniqueId().toString());
        assertNull(player("Bob").getInventory().getItem(0));
    }

    @Test
    void placingIsRefusedOnClaimedChunksAndPastTheLimit() throws Exception {
        startClaimed();
        // The owner already holds one claim, so a second one far away at chunk 6,6 is refused and
        // the spot stays air.
        assertSays(act("as Steve cb give Bob 1", "place Bob 100 64 100 0"), "[Bob] ClaimBlocks » Unable to place ClaimBlock.",
                "cancelled, 100 64 100 is AIR");
        // At 40 64 5, in chunk 2,0, a tier 2 square spans chunks 1 to 3 and so overlaps claimed
        // chunk 1,0.
        assertSays(act("as Steve cb give Steve 2", "place Steve 40 64 5 0"), "Unable to place ClaimBlock.");
        // Slot 1 is used because the refused tier 2 item still fills slot 0; a tier 1 claim is the
        // single chunk 6,6.
        assertSays(act("as Steve cb give Steve 1", "place Steve 100 64 100 1"), "You claimed 1 chunk(s)");
        assertEquals(2, plugin.getMemory().getBlocks().size());
        assertEquals(2, file("blockdata").list().length);
    }

    @Test
    void breakingRemovesTheClaimForItsOwnerAndAdminsOnly() throws Exception {
        startClaimed();
        // A non-member's break is refused and the wool block remains.
        assertSays(act("break Carl 5 64 5"), "5 64 5 is RED_WOOL");
        assertSays(act("break Bob 5 64 5"), "[Bob] ClaimBlocks » Claim block destroyed.", "5 64 5 is AIR");
        assertFalse(file("blockdata/world.5.64.5.ser").exists());
        assertFalse(plugin.getMemory().isClaimed("world:0:0"));
        // The op can break a block placed by another player, which also removes that claim.
        assertSays(act("as Steve cb give Bob 1", "place Bob 5 64 5 0", "break Steve 5 64 5"), "[Steve] ClaimBlocks » Claim block destroyed.");
        assertTrue(plugin.getMemory().getBlocks().isEmpty());
    }

    @Test
    void ownersCannotBreakTheirClaimBlockWhenTheFlagIsOff() throws Exception {
        startClaimed("claimblock-break: true", "claimblock-break: false");
        assertFalse(act("break Bob 5 64 5").contains("Claim block destroyed."));
        assertTrue(file("blockdata/world.5.64.5.ser").exists());
    }

    /**
     * Cancels every break and place event it receives, as a plugin refusing them would.
     */
    public static class Deny implements Listener {

        @EventHandler
        public void onBreak(BlockBreakEvent event) {
            event.setCancelled(true);
        }

        @EventHandler
        public void onPlace(BlockPlaceEvent event) {
            event.setCancelled(true);
        }
    }

    @Test
    void breaksAndPlacementsThatAnotherPluginCancelledLeaveTheClaimsAlone() throws Exception {
        startClaimed();
        main.getServer().getPluginManager().registerEvents(new Deny(), main.getServer().getPluginManager().getPlugin("Vault"));
        act("as console cb reload", "as console cb give Steve 1");
        // Both actions come out cancelled, and the claim keeps its memory entry and its file.
        assertSays(act("break Bob 5 64 5", "place Steve 100 64 100 0"), "cancelled, 5 64 5 is RED_WOOL",
                "cancelled, 100 64 100 is AIR");
        assertEquals(1, plugin.getMemory().getBlocks().size());
        assertTrue(file("blockdata/world.5.64.5.ser").exists());
    }

    @Test
    void rightClickOpensTheMenuOfTheClaim() throws Exception {
        startClaimed();
        // The right click is cancelled and opens a 27-slot menu for any player, not only the
        // owner.
        assertSays(act("use Carl 5 64 5"), "cancelled, Carl sees Bob's ClaimBlock");
        assertEquals(27, player("Carl").getOpenInventory().getSize());
        // A non-member sees only the red authorize toggle at slot 13, with panes in the other 27 -
        // 1 = 26 slots.
        assertSays(act("look Carl"), "13: RED_WOOL x1 \"Not Authorized\"\n  grey panes in 26 slots");
        // The owner also gets remove at 12 and clear at 14, leaving 27 - 3 = 24 panes; the owner
        // starts as a member, hence green wool.
        assertSays(act("use Bob 5 64 5", "look Bob"), "12: BARRIER x1 \"Remove ClaimBlock\"",
                "13: GREEN_WOOL x1 \"Authorized\"", "14: PAPER x1 \"Clear Authorized List\"", "grey panes in 24 slots");
        assertSays(act("click Bob 0"), "cancelled");
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, player("Bob").getOpenInventory().getItem(0).getType());
    }

    @Test
    void theAuthorizeToggleAddsAndRemovesTheClicker() throws Exception {
        startClaimed();
        act("use Carl 5 64 5");
        // Each click on slot 13 toggles the clicker's membership, saves it to the block file and
        // redraws the wool.
        assertSays(act("click Carl 13"), "[Carl] ClaimBlocks » You are now authorized on Bob's ClaimBlock.");
        assertEquals(Material.GREEN_WOOL, player("Carl").getOpenInventory().getItem(13).getType());
        assertSays(read("blockdata/world.5.64.5.ser"), player("Carl").getUniqueId().toString());
        assertSays(act("click Carl 13"), "[Carl] ClaimBlocks » You are no longer authorized on Bob's ClaimBlock.");
        assertEquals(Material.RED_WOOL, player("Carl").getOpenInventory().getItem(13).getType());
        assertFalse(read("blockdata/world.5.64.5.ser").contains(player("Carl").getUniqueId().toString()));
        // The owner's own click is ignored, so the owner stays a member.
        act("use Bob 5 64 5", "click Bob 13");
        assertTrue(plugin.getMemory().getBlocks().iterator().next().isMember(player("Bob").getUniqueId()));
    }

    @Test
    void removeGivesTheItemBackAndDeletesTheClaim() throws Exception {
        startClaimed();
        // Remove at slot 12 destroys the block, closes the menu, returns the tier 2 item to slot 0
        // and deletes the save file.
        assertSays(act("use Bob 5 64 5", "click Bob 12", "look 5 64 5"), "[Bob] ClaimBlocks » Claim block destroyed.",
                "5 64 5 is AIR");
        assertNull(player("Bob").getOpenInventory());
        assertSays(act("look Bob"), "0: RED_WOOL x1 \"ClaimBlock T2\"");
        assertFalse(file("blockdata/world.5.64.5.ser").exists());
        assertTrue(plugin.getMemory().getBlocks().isEmpty());
        act("place Bob 5 64 5 0");
        // With all 36 slots full, removing again drops the item into the world instead.
        for (int slot = 0; slot < 36; slot++) {
            player("Bob").getInventory().setItem(slot, new ItemStack(Material.STONE));
        }
        act("use Bob 5 64 5", "click Bob 12");
        List<ItemStack> drops = player("Bob").getLocation().getWorld().getDrops();
        assertEquals(Material.RED_WOOL, drops.get(0).getType());
    }

    @Test
    void clearLeavesTheOwnerAloneAndKeepsLaterMembers() throws Exception {
        startClaimed();
        act("use Carl 5 64 5", "click Carl 13");
        assertSays(act("use Bob 5 64 5", "click Bob 14"), "[Bob] ClaimBlocks » Successfully cleared authorized list.");
        assertFalse(read("blockdata/world.5.64.5.ser").contains(player("Carl").getUniqueId().toString()));
        // A member added after the clear is saved again and may build inside the claim.
        assertSays(act("close Carl", "use Carl 5 64 5", "click Carl 13", "place Carl 6 64 6 STONE"),
                "You are now authorized on Bob's ClaimBlock.", "done, 6 64 6 is STONE");
        assertTrue(plugin.getMemory().isClaimed("world:0:0"));
        assertSays(read("blockdata/world.5.64.5.ser"), player("Carl").getUniqueId().toString());
        act("close Bob", "use Bob 5 64 5", "click Bob 12");
        assertFalse(plugin.getMemory().isClaimed("world:0:0"));
    }
}
