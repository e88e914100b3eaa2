package com.velvaza;

import com.velvaza.platform.Services;

import java.util.HashSet;
import java.util.Set;

public class NamespaceCache {
    public static final Set<String> VALID_NAMESPACES = new HashSet<>();
    private static boolean initialized = false;

    public static void init() {
        // Runs only once, so config or mod changes made after the first call are not picked up.
        if (initialized)
            return;
        // Always allow standard generic assets and common mod library namespaces
        VALID_NAMESPACES.add("minecraft");
        VALID_NAMESPACES.add("realms");
        VALID_NAMESPACES.add("c"); // Common tags namespace
        VALID_NAMESPACES.add("fabric"); // Fabric library namespace
        VALID_NAMESPACES.add("forge"); // Common Forge tags namespace
        VALID_NAMESPACES.add("neoforge"); // Common NeoForge tags namespace
        VALID_NAMESPACES.add("quilt"); // Quilt library namespace
        VALID_NAMESPACES.add(Constants.MOD_ID); // VelvaZa itself

        // The config's extra namespaces join the built-ins before the platform adds loaded mods.
        if (VelvaZaConfig.dontIgnoreAssets != null) {
            VALID_NAMESPACES.addAll(VelvaZaConfig.dontIgnoreAssets);
        }

        // The platform adds its namespaces into this same set; duplicates collapse.
        Services.PLATFORM.computeValidNamespaces(VALID_NAMESPACES);

        initialized = true;
        Constants.LOG.info("VelvaZa: Cached " + VALID_NAMESPACES.size() + " valid namespaces from loaded mods.");
    }
}
