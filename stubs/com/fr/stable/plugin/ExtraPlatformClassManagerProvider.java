package com.fr.stable.plugin;

/**
 * Stand-in for the platform's type of the extra platform class manager.
 */
public interface ExtraPlatformClassManagerProvider {
}
