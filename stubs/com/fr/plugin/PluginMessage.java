package com.fr.plugin;

import com.fr.general.FRLogger;

/**
 * Stand-in for the platform's plugin messages: the update reminder is logged.
 */
public class PluginMessage {
    public static void remindUpdate(String className) {
        FRLogger.getLogger().error("Plugin needs an update: " + className);
    }
}
