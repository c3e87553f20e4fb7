package com.fr.stable;

/**
 * Stand-in for the platform's environment listener.
 */
public interface EnvChangedListener {
    void envChanged();
}
