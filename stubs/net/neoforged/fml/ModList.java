// Stand-in for NeoForge's ModList: the mods that the loader has loaded, filled by the stand-in game.
package net.neoforged.fml;

import net.neoforged.neoforgespi.language.IModInfo;

import java.util.ArrayList;
import java.util.List;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final List<IModInfo> mods = new ArrayList<>();

    public static ModList get() {
        return INSTANCE;
    }

    public void setLoadedMods(List<String> modIds) {
        modIds.forEach(modId -> mods.add(() -> modId));
    }

    public List<IModInfo> getMods() {
        return mods;
    }

    public boolean isLoaded(String modId) {
        return mods.stream().anyMatch(mod -> mod.getModId().equals(modId));
    }
}
