/*
 * Starts the stub game once with only create loaded and no config file, then checks the default
 * config, the platform answers, and which namespaces survive a client reload, a server data load
 * and a broken pack.mcmeta.
 */
package com.velvaza;

import com.velvaza.platform.Services;
import net.minecraft.client.main.Main;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class VelvaZaTest {
    @TempDir
    static Path game;

    /**
     * Creates each namespace folder under the given pack path and returns that path's parent, the
     * pack root: dirs("resourcepacks/a/assets", "jei") gives game/resourcepacks/a.
     */
    static Path dirs(String pack, String... namespaces) throws Exception {
        for (String namespace : namespaces) {
            Files.createDirectories(game.resolve(pack).resolve(namespace));
        }
        return game.resolve(pack).getParent();
    }

    @BeforeAll
    static void start() throws Exception {
        dirs("resourcepacks/a/assets", "minecraft", "create", "jei");
        Files.writeString(dirs("resourcepacks/b/assets", "custom", "other").resolve("pack.mcmeta"),
                "{\"pack\": {}, \"velvaza\": {\"dont_ignore_assets\": [\"custom\"]}}");
        Main.start(game, List.of("create"));
    }

    @Test
    void startWritesDefaultConfig() throws Exception {
        String config = Files.readString(game.resolve("config/velvaza.toml"));
        assertTrue(config.contains("skip_unloaded_namespaces = true\n") && config.contains("dont_ignore_assets = []\n"));
    }

    @Test
    void platformIsNeoForge() {
        assertTrue(Services.PLATFORM.isModLoaded("create"));
        assertFalse(Services.PLATFORM.isModLoaded("jei"));
        assertEquals("production", Services.PLATFORM.getEnvironmentName());
    }

    @Test
    void reloadDropsUnloadedNamespacesAndKeepsPackWhitelist() throws Exception {
        // Pack a keeps minecraft and the loaded create but loses jei; pack b keeps custom through
        // its pack.mcmeta whitelist and loses other.
        assertEquals(Set.of("minecraft", "create", "custom"), Main.reloadResources(game));
    }

    @Test
    void serverDataAndBrokenPackMcmeta() throws Exception {
        Path data = dirs("server/data", "jei", "create");
        // Server data keeps jei even though it is not loaded, so the test expects the filter to
        // apply to client resources only.
        assertEquals(Set.of("jei", "create"), new MultiPackResourceManager(PackType.SERVER_DATA,
                List.of(new PathPackResources("server", data))).getNamespaces());
        Path broken = dirs("broken/assets", "jei", "create");
        // The JSON stops before its closing braces, so its whitelist cannot count and jei is
        // dropped like any other unloaded namespace.
        Files.writeString(broken.resolve("pack.mcmeta"), "{\"velvaza\": {\"dont_ignore_assets\": [\"jei\"]");
        assertEquals(Set.of("create"), new MultiPackResourceManager(PackType.CLIENT_RESOURCES,
                List.of(new PathPackResources("broken", broken))).getNamespaces());
    }
}
