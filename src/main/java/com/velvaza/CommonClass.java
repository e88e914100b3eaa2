/*
 * Loads the config first, then logs startup with the skip setting.
 */
package com.velvaza;

public class CommonClass {
    public static void init() {
        VelvaZaConfig.load();
        Constants.LOG.info("VelvaZa initialized! skipUnloadedNamespaces = {}", VelvaZaConfig.skipUnloadedNamespaces);
    }
}
