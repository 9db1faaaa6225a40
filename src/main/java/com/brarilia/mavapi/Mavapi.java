/*
 * Holds one process-wide configuration that the update code reads; the field is volatile so a
 * config set on one thread is seen by others.
 */
package com.brarilia.mavapi;

/**
 * Holds the global configuration of the SDK.
 */
public final class Mavapi {

    private static volatile MavapiConfig config;

    private Mavapi() {
    }

    public static void setConfig(MavapiConfig config) {
        Mavapi.config = config;
    }

    /**
     * @return the global configuration, or null when none was set
     */
    public static MavapiConfig getConfig() {
        return config;
    }
}
