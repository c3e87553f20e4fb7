/*
 * Abstract plate provider base that reports API level 1.
 */
package com.fr.fs.fun.impl;

import com.fr.fs.fun.PlateProvider;

public abstract class AbstractPlateProvider implements PlateProvider {
    @Override
    public int currentAPILevel() {
        return 1;
    }
}
