/*
 * Abstract DB cache processor base that reports API level 1.
 */
package com.fr.fs.fun.impl;

import com.fr.fs.fun.PlatformDBCacheProcessor;

public abstract class AbstractPlatformDBCacheProcessor implements PlatformDBCacheProcessor {
    @Override
    public int currentAPILevel() {
        return 1;
    }
}
