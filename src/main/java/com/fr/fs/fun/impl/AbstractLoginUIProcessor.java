/*
 * Abstract login UI processor base that reports API level 1.
 */
package com.fr.fs.fun.impl;

import com.fr.fs.fun.LoginUIProcessor;

public abstract class AbstractLoginUIProcessor implements LoginUIProcessor {
    @Override
    public int currentAPILevel() {
        return 1;
    }
}
