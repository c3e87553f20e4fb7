package com.fr.stable.plugin;

/**
 * Stand-in for the platform's short description of a plugin: its name.
 */
public class PluginSimplify {
    public static final PluginSimplify NULL = new PluginSimplify(null);

    private final String pluginName;

    private PluginSimplify(String pluginName) {
        this.pluginName = pluginName;
    }

    /**
     * The host's call: the description of a named plugin.
     */
    public static PluginSimplify create(String pluginName) {
        return new PluginSimplify(pluginName);
    }

    public String getPluginName() {
        return pluginName;
    }
}
