package com.fr.general;

import com.fr.stable.EnvChangedListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the platform's context: the current environment's folder (the working directory
 * until the host sets one) and the listeners told when the host switches environments.
 */
public class GeneralContext {
    private static final List<EnvChangedListener> LISTENERS = new CopyOnWriteArrayList<EnvChangedListener>();

    private static volatile File envFolder = new File(".");

    public static void addEnvChangedListener(EnvChangedListener listener) {
        LISTENERS.add(listener);
    }

    public static File getEnvFolder() {
        return envFolder;
    }

    /**
     * The host's call: switches to a new environment folder and tells every listener.
     */
    public static void setEnvFolder(File folder) {
        envFolder = folder;
        for (EnvChangedListener listener : LISTENERS) {
            listener.envChanged();
        }
    }
}
