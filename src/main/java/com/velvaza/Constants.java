/*
 * Holds the mod id, display name, and a shared logger named after that name.
 */
package com.velvaza;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {
    public static final String MOD_ID = "velvaza";
    public static final String MOD_NAME = "VelvaZa";

    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
}
