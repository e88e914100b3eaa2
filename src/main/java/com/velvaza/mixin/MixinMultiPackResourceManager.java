/*
 * Filters the namespaces each client resource pack exposes to the multi-pack resource manager. It
 * keeps only those in the global valid set or listed in the pack's own pack.mcmeta under
 * velvaza.dont_ignore_assets. Server data packs pass through unchanged, and so do all packs when
 * skipping is disabled. Each dropped namespace is logged with its pack id.
 */
package com.velvaza.mixin;

import com.velvaza.Constants;
import com.velvaza.VelvaZaConfig;
import com.velvaza.NamespaceCache;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.server.packs.resources.MultiPackResourceManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(MultiPackResourceManager.class)
public class MixinMultiPackResourceManager {

    /**
     * Replaces every getNamespaces call in the manager's constructor, so the constructor works
     * with the returned set instead of the pack's full set.
     */
    @Redirect(method = "<init>", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/packs/PackResources;getNamespaces(Lnet/minecraft/server/packs/PackType;)Ljava/util/Set;"))
    private Set<String> velvaZa$filterNamespaces(PackResources instance, PackType packType) {
        Set<String> originalNamespaces = instance.getNamespaces(packType);

        if (packType == PackType.CLIENT_RESOURCES && VelvaZaConfig.skipUnloadedNamespaces) {
            // Builds the global set once on first use; later config changes do not alter it.
            NamespaceCache.init();

            // Starts empty for each pack, so a pack without the velvaza block relies only on the
            // global set.
            Set<String> packSpecificWhitelist = new HashSet<>();
            try {
                // Read the pack's own whitelist from its pack.mcmeta
                IoSupplier<InputStream> supplier = instance.getRootResource("pack.mcmeta");
                if (supplier != null) {
                    try (InputStream is = supplier.get()) {
                        JsonObject json = JsonParser
                                .parseReader(new InputStreamReader(is, StandardCharsets.UTF_8))
                                .getAsJsonObject();
                        if (json.has("velvaza")) {
                            JsonObject velvazaObj = json.getAsJsonObject("velvaza");
                            if (velvazaObj.has("dont_ignore_assets")) {
                                JsonArray arr = velvazaObj.getAsJsonArray("dont_ignore_assets");
                                for (JsonElement el : arr) {
                                    // A non-string element throws and lands in the catch below;
                                    // entries added before it stay in the whitelist.
                                    packSpecificWhitelist.add(el.getAsString());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Ignore errors reading the pack.mcmeta
            }

            Set<String> filteredNamespaces = new HashSet<>();
            for (String namespace : originalNamespaces) {
                // For example, with the global set {minecraft, c} and the pack whitelist {extra},
                // the pack namespaces minecraft, extra and othermod yield minecraft and extra, and
                // othermod is logged.
                if (NamespaceCache.VALID_NAMESPACES.contains(namespace) || packSpecificWhitelist.contains(namespace)) {
                    filteredNamespaces.add(namespace);
                } else {
                    Constants.LOG.info("VelvaZa blocked unloaded namespace: " + namespace + " in pack "
                            + instance.packId());
                }
            }
            return filteredNamespaces;
        }

        return originalNamespaces;
    }
}
