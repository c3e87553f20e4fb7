package com.fr.plugin;

import com.fr.stable.fun.Level;

/**
 * Stand-in for the platform's plugin collector: only the API-level check.
 */
public class PluginCollector {
    private static final PluginCollector COLLECTOR = new PluginCollector();

    public static PluginCollector getCollector() {
        return COLLECTOR;
    }

    /**
     * True when the plugin's own API level is below the required one.
     */
    public boolean isError(Level level, int currentAPILevel, String pluginName) {
        return level.currentAPILevel() < currentAPILevel;
    }
}
