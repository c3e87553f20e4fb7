package com.fr.stable.bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the platform's registry of objects the host marks by name.
 */
public class StableFactory {
    private static final Map<String, Object> MARKED = new ConcurrentHashMap<String, Object>();

    /**
     * The host's call: registers an object under a mark.
     */
    public static void registerMarkedObject(String mark, Object object) {
        MARKED.put(mark, object);
    }

    /**
     * The object registered under the mark when it is of the given type, else null.
     */
    public static Object getStaticMarkedInstanceObjectFromClass(String mark, Class type) {
        Object object = MARKED.get(mark);
        return type.isInstance(object) ? object : null;
    }
}
