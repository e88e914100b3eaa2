/*
 * Reads velvaza.toml from the platform config directory into two static settings with a line
 * parser that knows only these two keys. A missing file is created from the defaults. After a
 * successful read, the file is rewritten from the current values, which drops unknown keys and
 * user comments. The namespace cache and the resource hook read these fields, so load must run
 * before them.
 */
package com.velvaza;

import com.velvaza.platform.Services;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class VelvaZaConfig {
    /**
     * Default true; when false, the resource hook returns every pack's namespaces unchanged.
     */
    public static boolean skipUnloadedNamespaces = true;
    public static List<String> dontIgnoreAssets = new ArrayList<>();

    public static void load() {
        Path configDir = Services.PLATFORM.getConfigDir();
        if (configDir == null)
            return;

        Path configFile = configDir.resolve("velvaza.toml");
        try {
            if (!Files.exists(configFile)) {
                save(configFile);
                return;
            }

            List<String> lines = Files.readAllLines(configFile);
            for (String line : lines) {
                line = line.trim();
                if (line.startsWith("#") || line.isEmpty())
                    continue;

                if (line.startsWith("skip_unloaded_namespaces")) {
                    // The split has no limit, so a value containing another '=' yields more than
                    // two parts and is ignored; parseBoolean gives false for anything but 'true'
                    // in any case.
                    String[] parts = line.split("=");
                    if (parts.length == 2) {
                        skipUnloadedNamespaces = Boolean.parseBoolean(parts[1].trim());
                    }
                } else if (line.startsWith("dont_ignore_assets")) {
                    // Limit 2 keeps any '=' inside the array text. For example, dont_ignore_assets
                    // = ["a", 'b', c] gives ["a", 'b', c], which becomes the items a, b and c.
                    String[] parts = line.split("=", 2);
                    if (parts.length == 2) {
                        String arrayStr = parts[1].trim();
                        if (arrayStr.startsWith("[") && arrayStr.endsWith("]")) {
                            arrayStr = arrayStr.substring(1, arrayStr.length() - 1);
                            String[] items = arrayStr.split(",");
                            // The list is cleared only once a bracketed value is found, so a
                            // malformed line keeps the previous list; for [] the single empty item
                            // is skipped, which leaves the list empty.
                            dontIgnoreAssets.clear();
                            for (String item : items) {
                                item = item.trim();
                                if (item.startsWith("\"") && item.endsWith("\"")) {
                                    item = item.substring(1, item.length() - 1);
                                } else if (item.startsWith("'") && item.endsWith("'")) {
                                    item = item.substring(1, item.length() - 1);
                                }
                                if (!item.isEmpty()) {
                                    dontIgnoreAssets.add(item);
                                }
                            }
                        }
                    }
                }
            }

            // Write back so the file holds every current setting
            save(configFile);

        } catch (Exception e) {
            // A read or parse failure skips the rewrite, and the settings keep the values parsed
            // so far.
            Constants.LOG.error("Failed to load config", e);
        }
    }

    /**
     * Rebuilds the whole file from the current static values, quoting each list entry.
     */
    private static void save(Path configFile) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("# VelvaZa Configuration\n\n");

            sb.append("# Set to false to disable skipping unloaded namespaces entirely.\n");
            sb.append("# Default: true\n");
            sb.append("skip_unloaded_namespaces = ").append(skipUnloadedNamespaces).append("\n\n");

            sb.append("# A list of namespaces that should never be ignored, even if their mod is not loaded.\n");
            sb.append("# Example: dont_ignore_assets = [\"my_custom_asset\", \"another_asset\"]\n");
            sb.append("dont_ignore_assets = [");
            for (int i = 0; i < dontIgnoreAssets.size(); i++) {
                sb.append("\"").append(dontIgnoreAssets.get(i)).append("\"");
                if (i < dontIgnoreAssets.size() - 1) {
                    sb.append(", ");
                }
            }
            sb.append("]\n");

            Files.write(configFile, sb.toString().getBytes());
        } catch (IOException e) {
            Constants.LOG.error("Failed to save config", e);
        }
    }
}
