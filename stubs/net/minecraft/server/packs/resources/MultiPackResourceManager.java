// Stand-in for Minecraft's MultiPackResourceManager: the resource manager built on each resource reload
// from the namespaces of every pack.
package net.minecraft.server.packs.resources;

import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class MultiPackResourceManager {
    private final Set<String> namespaces = new TreeSet<>();

    public MultiPackResourceManager(PackType type, List<PackResources> packs) {
        for (PackResources pack : packs) {
            namespaces.addAll(pack.getNamespaces(type));
        }
    }

    public Set<String> getNamespaces() {
        return namespaces;
    }
}
