// Stand-in for Minecraft's MultiPackResourceManager: the resource manager built on each resource reload
// from the namespaces of every pack. No Mixin runtime runs here: in the game, Mixin rewrites the constructor's
// getNamespaces call; here that call goes through namespacesHook, which asks the pack itself until the
// stand-in game sets it to a mixin's @Redirect handler.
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
