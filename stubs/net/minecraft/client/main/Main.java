// Stand-in for the game: Minecraft's client start and NeoForge's loader. Main <gameDir> [modId,modId,...]
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvaza.VelvaZa;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Redirect;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class Main {
    private static final Pattern MIXINS = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"(.+)\"");
    private static final String GET_NAMESPACES =
            "Lnet/minecraft/server/packs/PackResources;getNamespaces(Lnet/minecraft/server/packs/PackType;)Ljava/util/Set;";

    /**
     * Unlike Minecraft's Main, which reads named options such as --gameDir with an option parser
     * and launches the game, this stub takes the folder and mod ids by position and runs just one
     * resource reload.
     */
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args[0]);
        start(gameDir, args.length > 1 ? List.of(args[1].split(",")) : List.of());
        System.out.println("Namespaces: " + String.join(", ", reloadResources(gameDir)));
    }

    /** The loader's part: folders, mod list, the [[mixins]] of each mods.toml, the mod constructed. */
    public static void start(Path gameDir, List<String> modIds) throws Exception {
        FMLPaths.loadAbsolutePaths(gameDir);
        ModList.get().setLoadedMods(modIds);
        ClassLoader loader = Main.class.getClassLoader();
        for (URL modsToml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            try (InputStream in = modsToml.openStream()) {
                Matcher mixins = MIXINS.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (mixins.find()) {
                    applyMixins(loader, mixins.group(1));
                }
            }
        }
        new VelvaZa(BusBuilder.builder().build());
    }

    private static void applyMixins(ClassLoader loader, String mixinConfig) throws Exception {
        JsonObject config;
        try (Reader in = new InputStreamReader(loader.getResourceAsStream(mixinConfig), StandardCharsets.UTF_8)) {
            config = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement mixinName : config.getAsJsonArray("mixins")) {
            String className = config.get("package").getAsString() + "." + mixinName.getAsString();
            ClassNode mixinNode = new ClassNode();
            try (InputStream in = loader.getResourceAsStream(className.replace('.', '/') + ".class")) {
                new ClassReader(in).accept(mixinNode, ClassReader.SKIP_CODE);
            }
            // @Mixin is kept in the class file only: its value lists the target classes
            AnnotationNode target = mixinNode.invisibleAnnotations.stream()
                    .filter(annotation -> annotation.desc.equals(Type.getDescriptor(Mixin.class))).findFirst().get();
            if (!((List<?>) target.values.get(target.values.indexOf("value") + 1))
                    .contains(Type.getType(MultiPackResourceManager.class))) {
                continue;
            }
            Class<?> mixinClass = Class.forName(className, true, loader);
            Object mixin = mixinClass.getDeclaredConstructor().newInstance();
            for (Method handler : mixinClass.getDeclaredMethods()) {
                Redirect redirect = handler.getAnnotation(Redirect.class);
                if (redirect != null && List.of(redirect.method()).contains("<init>")
                        && redirect.at().target().equals(GET_NAMESPACES)) {
                    handler.setAccessible(true);
                    MultiPackResourceManager.namespacesHook = (pack, type) -> {
                        try {
                            return (Set<String>) handler.invoke(mixin, pack, type);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    };
                }
            }
        }
    }

    /** A client resource reload: a pack for each folder in resourcepacks, in name order. */
    public static Set<String> reloadResources(Path gameDir) throws Exception {
        try (Stream<Path> dirs = Files.list(gameDir.resolve("resourcepacks"))) {
            List<PackResources> packs = dirs.filter(Files::isDirectory).sorted()
                    .<PackResources>map(dir -> new PathPackResources(dir.getFileName().toString(), dir)).toList();
            return new MultiPackResourceManager(PackType.CLIENT_RESOURCES, packs).getNamespaces();
        }
    }
}
