/*
 * Starts the stub game once over a temp folder holding a hand-written velvaza.toml, then checks
 * how the mod reads, rewrites and applies that config.
 */
package com.velvaza;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class ConfigTest {
    @TempDir
    static Path game;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(game.resolve("resourcepacks/a/assets/jei"));
        // The "# mine" comment and the single-quoted 'y' are not kept as written: the first test
        // expects the rewritten file to start with the mod's own header and to quote both entries
        // with double quotes.
        Files.writeString(Files.createDirectories(game.resolve("config")).resolve("velvaza.toml"),
                "# mine\nskip_unloaded_namespaces = false\ndont_ignore_assets = [\"x\", 'y']\n");
        Main.start(game, List.of("create"));
    }

    @Test
    void configIsReadAndWrittenBack() throws Exception {
        assertFalse(VelvaZaConfig.skipUnloadedNamespaces);
        assertEquals(List.of("x", "y"), VelvaZaConfig.dontIgnoreAssets);
        String config = Files.readString(game.resolve("config/velvaza.toml"));
        assertTrue(config.startsWith("# VelvaZa Configuration") && config.contains("skip_unloaded_namespaces = false\n")
                && config.contains("dont_ignore_assets = [\"x\", \"y\"]\n"));
    }

    @Test
    void validNamespacesHoldBuiltInsConfigAndLoadedMods() {
        NamespaceCache.init();
        assertEquals(Set.of("minecraft", "realms", "c", "fabric", "forge", "neoforge", "quilt", "velvaza", "x", "y",
                "create"), NamespaceCache.VALID_NAMESPACES);
    }

    @Test
    void filteringOffKeepsEveryClientNamespace() throws Exception {
        // jei is not among the loaded mods yet it stays, because skip_unloaded_namespaces is false
        // in this config.
        assertEquals(Set.of("jei"), Main.reloadResources(game));
    }
}
