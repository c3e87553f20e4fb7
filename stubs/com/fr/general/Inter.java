package com.fr.general;

/**
 * Stand-in for the platform's locale texts. No texts are shipped, so the key is given back.
 */
public class Inter {
    public static String getLocText(String key) {
        return key;
    }
}
