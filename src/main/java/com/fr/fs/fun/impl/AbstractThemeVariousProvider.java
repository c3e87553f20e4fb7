/*
 * Abstract theme provider base that reports API level 1 and marks each provider with the fully
 * qualified name of its runtime class, so every concrete subclass gets its own mark.
 */
package com.fr.fs.fun.impl;

import com.fr.fs.fun.ThemeVariousProvider;
import com.fr.stable.fun.impl.AbstractProvider;

public abstract class AbstractThemeVariousProvider extends AbstractProvider implements ThemeVariousProvider {

    @Override
    public int currentAPILevel() {
        return 1;
    }

    @Override
    public String mark4Provider() {
        return this.getClass().getName();
    }
}
