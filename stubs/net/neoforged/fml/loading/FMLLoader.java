// Stand-in for NeoForge's FMLLoader: the stand-in game runs as production.
package net.neoforged.fml.loading;

public class FMLLoader {
    public static boolean isProduction() {
        return true;
    }
}
