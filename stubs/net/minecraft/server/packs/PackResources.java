// Stand-in for Minecraft's PackResources: a resource or data pack, with only what the mod calls.
package net.minecraft.server.packs;

import net.minecraft.server.packs.resources.IoSupplier;

import java.io.InputStream;
import java.util.Set;

public interface PackResources {
    Set<String> getNamespaces(PackType type);

    IoSupplier<InputStream> getRootResource(String... path);

    String packId();
}
