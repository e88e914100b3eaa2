// Stand-in for Minecraft's MultiPackResourceManager, built from the packs on each reload. No Mixin runtime runs
// here: the getNamespaces call that Mixin rewrites in the game goes through a hook that Main sets.
package net.minecraft.server.packs.resources;

import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BiFunction;

public class MultiPackResourceManager {
    public static BiFunction<PackResources, PackType, Set<String>> namespacesHook = PackResources::getNamespaces;

    private final Set<String> namespaces = new TreeSet<>();

    public MultiPackResourceManager(PackType type, List<PackResources> packs) {
        for (PackResources pack : packs) {
            namespaces.addAll(namespacesHook.apply(pack, type));
        }
    }

    public Set<String> getNamespaces() {
        return namespaces;
    }
}
