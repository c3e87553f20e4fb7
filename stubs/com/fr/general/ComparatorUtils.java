package com.fr.general;

import java.util.Objects;

/**
 * Stand-in for the platform's comparator helpers: null-safe equality only.
 */
public class ComparatorUtils {
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
