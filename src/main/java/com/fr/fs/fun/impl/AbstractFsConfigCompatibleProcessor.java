/*
 * Abstract config processor base that reports API level 1 and has an empty compatibleControlSet
 * for subclasses to override.
 */
package com.fr.fs.fun.impl;

import com.fr.fs.fun.FSConfigCompatibleProcessor;

public abstract class AbstractFsConfigCompatibleProcessor implements FSConfigCompatibleProcessor {

    @Override
    public int currentAPILevel() {
        return 1;
    }

    @Override
    public void compatibleControlSet() {

    }
}
