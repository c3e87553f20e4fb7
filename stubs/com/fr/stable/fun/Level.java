package com.fr.stable.fun;

/**
 * Stand-in for the platform's plugin API level.
 */
public interface Level {
    int currentAPILevel();
}
