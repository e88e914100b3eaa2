// Stand-in for Minecraft's PathPackResources: a pack read from a folder.
package net.minecraft.server.packs;

import net.minecraft.server.packs.resources.IoSupplier;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class PathPackResources implements PackResources {
    private final String id;
    private final Path root;

    public PathPackResources(String id, Path root) {
        this.id = id;
        this.root = root;
    }

    @Override
    public Set<String> getNamespaces(PackType type) {
        try (Stream<Path> dirs = Files.list(root.resolve(type == PackType.CLIENT_RESOURCES ? "assets" : "data"))) {
            // Every folder name counts as a namespace here, whereas Minecraft's PathPackResources
            // skips and logs names that are not valid namespaces.
            return dirs.filter(Files::isDirectory).map(dir -> dir.getFileName().toString()).collect(Collectors.toSet());
        } catch (IOException e) {
            return Set.of(); // the pack has no such folder
        }
    }

    @Override
    public IoSupplier<InputStream> getRootResource(String... path) {
        Path file = root.resolve(String.join("/", path));
        return Files.isRegularFile(file) ? () -> Files.newInputStream(file) : null;
    }

    @Override
    public String packId() {
        return id;
    }
}
