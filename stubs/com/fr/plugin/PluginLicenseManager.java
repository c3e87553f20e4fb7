package com.fr.plugin;

import com.fr.stable.fun.Authorize;
import com.fr.stable.plugin.PluginSimplify;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the platform's plugin licence manager. It only records which plugins are paid
 * ones: it holds no key and grants no licence.
 */
public class PluginLicenseManager {
    private static final PluginLicenseManager MANAGER = new PluginLicenseManager();

    private final List<PluginSimplify> paid = new CopyOnWriteArrayList<PluginSimplify>();

    public static PluginLicenseManager getInstance() {
        return MANAGER;
    }

    public void registerPaid(Authorize authorize, PluginSimplify plugin) {
        paid.add(plugin);
    }

    public boolean isPaid(PluginSimplify plugin) {
        return paid.contains(plugin);
    }
}
