/*
 * Abstract user-agent processor base that reports API level 1 to subclasses.
 */
package com.fr.fs.fun.impl;

import com.fr.fs.fun.FSUACompatibleProcessor;

public abstract class AbstractFSUACompatibleProcessor implements FSUACompatibleProcessor {
    @Override
    public int currentAPILevel() {
        return 1;
    }
}
