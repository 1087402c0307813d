/*
 * Base for the plugin tests. Each test starts a fresh server in a temporary folder, loading the
 * plugin from plugin.yml and the bundled config. Three players join, one as op, and act drives
 * them with action lines. assertSays then checks the collected output.
 */
package net.zalravo.claimblock;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Main;

/**
 * Starts the plug-in as the stand-in server does, from plugin.yml on the class path, and drives it
 * with the server's action lines.
 */
abstract class PluginTest {

    @TempDir
    File folder;
    Main main;
    ClaimBlockPlugin plugin;

    /**
     * Writes the bundled config.yml with each pair of texts replaced, then starts.
     */
    void start(String... replacements) throws Exception {
        String config;
        try (InputStream stream = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            config = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Replacements come in pairs, text then its replacement; an odd count throws on the
        // missing partner.
        for (int i = 0; i < replacements.length; i += 2) {
            config = config.replace(replacements[i], replacements[i + 1]);
        }
        write("config.yml", config);
        restart();
    }

    void restart() throws Exception {
        // Stopping the previous server first lets a test restart in the same folder, keeping its
        // files.
        if (main != null) {
            main.stop();
        }
        main = new Main(folder);
        ClassLoader loader = getClass().getClassLoader();
        plugin = (ClaimBlockPlugin) main.start(loader.getResource("plugin.yml"), loader);
        act("join Steve op", "join Bob", "join Carl");
    }

    /**
     * Steve is an op; Bob owns a tier 2 claim at 5 64 5, chunks -1 to 1 each way; Carl is nobody.
     */
    void startClaimed(String... replacements) throws Exception {
        start(replacements);
        // Giving a tier 2 item and placing it from slot 0 must claim 9 chunks, or setup fails.
        assertSays(act("as console cb give Bob 2", "place Bob 5 64 5 0"), "You claimed 9 chunk(s)");
    }

    @AfterEach
    void stop() {
        if (main != null) {
            main.stop();
        }
    }

    String act(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            out.append(main.act(line));
        }
        return out.toString();
    }

    Player player(String name) {
        return main.getServer().getPlayer(name);
    }

    File file(String name) {
        // Paths are relative to the plugin's data folder, plugins/ClaimBlocks.
        return new File(folder, "plugins/ClaimBlocks/" + name);
    }

    String read(String name) throws IOException {
        return Files.readString(file(name).toPath());
    }

    void write(String name, String text) throws IOException {
        file(name).getParentFile().mkdirs();
        Files.writeString(file(name).toPath(), text);
    }

    /**
     * Checks only that each text appears somewhere in the output, not their order or count.
     */
    static void assertSays(String out, String... texts) {
        for (String text : texts) {
            assertTrue(out.contains(text), () -> "expected \"" + text + "\" in:\n" + out);
        }
    }
}
