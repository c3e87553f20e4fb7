package com.fr.stable.fun.impl;

import com.fr.general.ComparatorUtils;

/**
 * Stand-in for the platform's provider base: providers are equal and hashed by their mark.
 */
public abstract class AbstractProvider {
    public abstract String mark4Provider();

    public boolean equals(Object o) {
        return o instanceof AbstractProvider && ComparatorUtils.equals(((AbstractProvider) o).mark4Provider(), mark4Provider());
    }

    public int hashCode() {
        String mark = mark4Provider();
        return mark == null ? 0 : mark.hashCode();
    }
}
