package com.fr.fs;

/**
 * The platform's configuration: one instance, which holds the control.
 */
public class FSConfig {
    private static final FSConfig INSTANCE = new FSConfig();

    private final FSControl control = new FSControl();

    public static FSConfig getProviderInstance() {
        return INSTANCE;
    }

    public FSControl getControl() {
        return control;
    }
}
