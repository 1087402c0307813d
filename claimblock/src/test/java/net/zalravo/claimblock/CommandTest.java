/*
 * Tests each claimblock subcommand through command lines, checking messages, item data, balances
 * and tab completions. The op player sees give and reload, while the other players get only the
 * player features.
 */
package net.zalravo.claimblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

class CommandTest extends PluginTest {

    @Test
    void theCommandAloneAndAnUnknownSubcommand() throws Exception {
        start();
        assertSays(act("as Bob cb"), "[Bob] ClaimBlocks » This server is running ClaimBlocks v1.1.2.",
                "[Bob] ClaimBlocks » For help please use /cb help");
        // Unknown names are echoed as typed. HELP in capitals still reaches help, because lookups
        // lower-case the name.
        assertSays(act("as Bob cb Fly"), "[Bob] ClaimBlocks » Invalid subcommand: Fly.");
        assertSays(act("as Bob cb HELP"), "---===ClaimBlocks===---");
    }

    @Test
    void helpShowsTheLinesOfTheSendersPermissions() throws Exception {
        start();
        String bob = act("as Bob cb help");
        assertSays(bob, "---===ClaimBlocks===---", "Base command: /claimblock", "Purchase a ClaimBlock: /cb buy <tier>",
                "List ClaimBlock tiers: /cb buy help", "[Bob] ----------------------");
        // A player without the extra permissions gets no give or reload lines.
        assertFalse(bob.contains("/cb give") || bob.contains("/cb reload"), bob);
        assertSays(act("as Steve cb help"), "Give a ClaimBlock to a player", "Reload plugin: /cb reload");
    }

    @Test
    void giveHandsATierKeptInTheItem() throws Exception {
        start();
        assertSays(act("as Steve cb give Bob 3"), "[Bob] ClaimBlocks » You received a T3 ClaimBlock.",
                "[Steve] ClaimBlocks » You gave Bob a T3 ClaimBlock.");
        ItemStack item = player("Bob").getInventory().getItem(0);
        assertEquals(Material.RED_WOOL, item.getType());
        // The tier 3 lore lists 25 chunks, a 5 × 5 square. The tier number itself sits in the
        // item's persistent data under the plugin's tier key.
        assertSays(act("look Bob"), "\"ClaimBlock T3\" | Place to claim chunk(s) | Radius : 3 | Total Chunks: 25");
        assertEquals(3, item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, "tier"),
                PersistentDataType.INTEGER));
    }

    @Test
    void giveRefusesBadArgumentsAFullInventoryAndNoPermission() throws Exception {
        start();
        assertSays(act("as Steve cb give Bob"), "Usage: /cb give <player> <tier>");
        assertSays(act("as Steve cb give Nobody 1"), "Player not found.");
        assertSays(act("as Steve cb give Bob two"), "Invalid number.");
        assertSays(act("as Bob cb give Bob 1"), "You do not have permission to use this feature.");
        fill("Bob");
        // With all 36 slots full, the giver gets the message, not the receiver.
        assertSays(act("as Steve cb give Bob 1"), "[Steve] ClaimBlocks » No inventory slot available.");
    }

    @Test
    void buyTakesThePriceAndGivesTheItem() throws Exception {
        start();
        // Tier 2 costs 150, so a balance of 200 drops to 50.
        assertSays(act("money Bob 200", "as Bob cb buy 2", "money Bob"),
                "[Bob] ClaimBlocks » You purchased a T2 ClaimBlock for $150.00.", "Bob has 50.0");
        assertSays(act("look Bob"), "0: RED_WOOL x1 \"ClaimBlock T2\"");
    }

    @Test
    void buyRefusesEachBadRequest() throws Exception {
        start();
        act("money Bob 100");
        assertSays(act("as console cb buy 1"), "[console] ClaimBlocks » This feature is for players only.");
        assertSays(act("as Bob cb buy"), "Usage: /cb buy <tier>");
        assertSays(act("as Bob cb buy one"), "Invalid number.");
        // Tier 4 is refused because only tiers 1 to 3 are priced.
        assertSays(act("as Bob cb buy 4"), "Invalid tier.");
        // A balance of 100 cannot cover the 150 of tier 2 and is left unchanged.
        assertSays(act("as Bob cb buy 2", "money Bob"), "Transaction failed.", "Bob has 100.0");
        player("Bob").setPermission("claimblocks.command.buy", false);
        assertSays(act("as Bob cb buy 1"), "[Bob] You do not have permission to use this feature.");
        player("Bob").setPermission("claimblocks.command.buy", true);
        fill("Bob");
        // A full inventory refuses the purchase, and the balance stays at 100.
        assertSays(act("as Bob cb buy 1", "money Bob"), "No inventory slot available.", "Bob has 100.0");
    }

    @Test
    void buyIsDisabledWithTheEconomyOff() throws Exception {
        start("enabled: true", "enabled: false");
        assertSays(act("money Bob 100", "as Bob cb buy 1"), "That feature is disabled.");
    }

    @Test
    void buyHelpListsThePricedTiers() throws Exception {
        start();
        assertSays(act("as Bob cb buy help"), "List of claimblocks:", "T1 : $50.00", "T2 : $150.00", "T3 : $300.00");
    }

    @Test
    void reloadReadsConfigMessagesListenersAndClaimsAgain() throws Exception {
        startClaimed();
        act("set 6 64 6 STONE");
        // Explosions are switched off and tier 2 repriced to 99 in the files; the reload below
        // must pick up both changes, as well as the new message text.
        write("config.yml", read("config.yml").replace("explosions: true", "explosions: false")
                .replace("- 2:150", "- 2:99"));
        write("lang.yml", read("lang.yml").replace("Plugin reloaded successfully.", "Fresh."));
        assertSays(act("as Steve cb reload"), "[Steve] ClaimBlocks » Fresh.");
        assertSays(act("explode 6 64 6 entity"), "destroyed 2 of 2 blocks");
        assertSays(act("as Bob cb buy help"), "T2 : $99.00");
        // Deleting the save file and reloading empties memory, so claims are read back from the
        // files on reload.
        file("blockdata/world.5.64.5.ser").delete();
        act("as Steve cb reload");
        assertTrue(plugin.getMemory().getBlocks().isEmpty());
    }

    @Test
    void tabCompletesSubcommandsPlayersAndTiers() throws Exception {
        start();
        // An empty last argument lists every option; a partial one keeps only the matching
        // prefixes.
        assertSays(act("tab Bob cb "), "completions: buy give help reload");
        assertSays(act("tab Bob cb re"), "completions: reload\n");
        assertSays(act("tab Bob cb give "), "completions: Steve Bob Carl\n");
        assertSays(act("tab Bob cb give C"), "completions: Carl\n");
        assertSays(act("tab Bob cb buy "), "completions: help 1 2 3\n");
        // Arguments after other subcommands complete to nothing.
        assertSays(act("tab Bob cb help x"), "completions: \n");
    }

    /**
     * Fills the 36 main inventory slots with stone so that no slot is free.
     */
    private void fill(String name) {
        for (int slot = 0; slot < 36; slot++) {
            player(name).getInventory().setItem(slot, new ItemStack(Material.STONE));
        }
    }
}
