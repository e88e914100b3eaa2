/*
 * Looks up the first IPlatformHelper that ServiceLoader finds, once, when the class initialises,
 * and throws IllegalStateException if none is registered.
 */
package com.velvaza.platform;

import com.velvaza.platform.services.IPlatformHelper;

import java.util.ServiceLoader;

public class Services {
    // The loader's implementation, registered in META-INF/services
    public static final IPlatformHelper PLATFORM = ServiceLoader.load(IPlatformHelper.class).findFirst()
            .orElseThrow(() -> new IllegalStateException("No IPlatformHelper implementation found"));
}
