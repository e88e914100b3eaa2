/*
 * Implements IPlatformHelper for NeoForge by asking the loader's ModList, FMLLoader and FMLPaths
 * on each call, and keeps no state of its own.
 */
package com.velvaza.platform;

import com.velvaza.platform.services.IPlatformHelper;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforgespi.language.IModInfo;

import java.nio.file.Path;
import java.util.Set;

public class NeoForgePlatformHelper implements IPlatformHelper {

    @Override
    public String getPlatformName() {
        return "NeoForge";
    }

    @Override
    public boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return !FMLLoader.isProduction();
    }

    @Override
    public Path getConfigDir() {
        return FMLPaths.CONFIGDIR.get();
    }

    @Override
    public void computeValidNamespaces(Set<String> validNamespaces) {
        // Adds each loaded mod's id to the caller's set without clearing it, so names already
        // there stay and duplicates collapse.
        for (IModInfo mod : ModList.get().getMods()) {
            validNamespaces.add(mod.getModId());
        }
    }
}
