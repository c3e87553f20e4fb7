/*
 * Abstract theme finder base that reports API level 1.
 */
package com.fr.fs.fun.impl;

import com.fr.fs.fun.ThemeFinder;

public abstract class AbstractThemeFinder implements ThemeFinder {
    @Override
    public int currentAPILevel() {
        return 1;
    }
}
