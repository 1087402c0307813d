/*
 * Tests what the plug-in does when it starts, using the restart, act and assertSays helpers of
 * PluginTest and the files in its data folder. A first start must write config.yml and lang.yml
 * with their defaults, find the economy and answer the command under both of its names. Later
 * starts must read back saved claim blocks and move claim files saved without a world name into
 * the world form. They must also migrate a 1.0.0 config and keep edited messages while adding the
 * missing ones.
 */
package net.zalravo.claimblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.zalravo.claimblock.util.Lang;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {

    @Test
    void firstStartWritesItsFilesHooksTheEconomyAndTakesTheCommand() throws Exception {
        restart();
        // The written config.yml must equal the bundled resource exactly, both read as UTF-8 text.
        try (InputStream stream = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            assertEquals(new String(stream.readAllBytes(), StandardCharsets.UTF_8), read("config.yml"));
        }
        YamlConfiguration lang = YamlConfiguration.loadConfiguration(file("lang.yml"));
        // Every Lang entry must appear in lang.yml under its own path with its default text.
        for (Lang item : Lang.values()) {
            assertEquals(item.getDefault(), lang.getString(item.getPath()));
        }
        assertNotNull(plugin.getVault());
        // The full name claimblock and the alias cb are both run as Bob, and the output must
        // include the version line.
        assertSays(act("as Bob claimblock", "as Bob cb"), "running ClaimBlocks v1.1.2");
    }

    @Test
    void secondStartLoadsTheSavedClaimsAndSetsTheirBlocks() throws Exception {
        startClaimed();
        // After this restart only the saved claim file can bring back the claim block at 5 64 5.
        restart();
        // 20 64 20 lies in chunk 1,1 (20 >> 4), while the claim block at 5 64 5 lies in chunk 0,0,
        // yet the loaded claim still cancels the placement there.
        assertSays(act("look 5 64 5", "place Carl 20 64 20 STONE"), "5 64 5 is RED_WOOL", "This land is protected.",
                "cancelled, 20 64 20 is AIR");
        // The click at 13 in Carl's menu must add Carl, so the members list saved next holds Bob
        // and then Carl.
        act("use Carl 5 64 5", "click Carl 13", "close Carl");
        assertEquals(List.of(player("Bob").getUniqueId().toString(), player("Carl").getUniqueId().toString()),
                YamlConfiguration.loadConfiguration(file("blockdata/world.5.64.5.ser")).getStringList("members"));
        // Breaking the block must also delete its saved file.
        assertSays(act("break Bob 5 64 5"), "Claim block destroyed.");
        assertFalse(file("blockdata/world.5.64.5.ser").exists());
    }

    @Test
    void claimsSavedWithoutTheirWorldAreMovedIntoIt() throws Exception {
        startClaimed();
        // The regex rewrites each world-prefixed entry as a quoted bare one under the old file
        // name, so "- world:1:-1" becomes "- '1:-1'".
        write("blockdata/5.64.5.ser", read("blockdata/world.5.64.5.ser").replaceAll("- world:(\\S+)", "- '$1'"));
        file("blockdata/world.5.64.5.ser").delete();
        restart();
        assertSays(act("place Carl 20 64 20 STONE"), "cancelled, 20 64 20 is AIR");
        assertFalse(file("blockdata/5.64.5.ser").exists());
        // After the move the old file is gone and the entry is saved again with its world prefix.
        assertSays(read("blockdata/world.5.64.5.ser"), "- world:1:-1");
    }

    @Test
    void anOldConfigIsMigratedAndRunsTheClaimBlocks() throws Exception {
        // A 1.0.0 config holding only debug and economy keys, which the start must migrate.
        write("config.yml", "version: 1.0.0\ndebug: true\neconomy:\n  enabled: false\n");
        restart();
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file("config.yml"));
        assertEquals("1.1.2", config.getString("version"));
        assertEquals("RED_WOOL", config.getString("claimblock.block"));
        assertEquals(1, config.getInt("claimblock.limit"));
        assertFalse(config.isSet("claimblocks") || config.isSet("debug"));
        assertEquals("[CHEST, DOOR]", config.getStringList("protection.protected-blocks").toString());
        assertSays(act("as console cb give Bob 1", "as console cb give Bob 1", "place Bob 5 64 5 0"),
                "You claimed 1 chunk(s)");
        // The second placement is refused, matching the claimblock.limit of 1 checked above.
        assertSays(act("place Bob 100 64 100 1"), "Unable to place ClaimBlock.");
        assertSays(act("break Bob 5 64 5"), "Claim block destroyed.", "5 64 5 is AIR");
    }

    @Test
    void editedMessagesAreSentAndMissingOnesAdded() throws Exception {
        // Only invalid-subcommand is written, with a custom text and its %subcmd% placeholder.
        write("lang.yml", "invalid-subcommand: '&7No %subcmd% here'\n");
        restart();
        // %subcmd% is replaced by the unknown subcommand, here dance.
        assertSays(act("as Bob cb dance"), "[Bob] ClaimBlocks » No dance here");
        // invalid-tier was absent from the written file, so the restart must add it with its
        // default text.
        assertEquals("&8Invalid tier.", YamlConfiguration.loadConfiguration(file("lang.yml")).getString("invalid-tier"));
    }
}
