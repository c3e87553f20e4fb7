/*
 * Abstract file sender base that reports API level 1.
 */
package com.fr.fs.fun.impl;

import com.fr.fs.fun.FileSenderProcessor;

public abstract class AbstractFileSenderProcessor implements FileSenderProcessor {
    @Override
    public int currentAPILevel() {
        return 1;
    }
}
