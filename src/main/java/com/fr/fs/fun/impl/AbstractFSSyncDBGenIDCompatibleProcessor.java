/*
 * Abstract processor base whose subclasses report API level 1 unless they override it.
 */
package com.fr.fs.fun.impl;

import com.fr.fs.fun.FSSyncDBGenIDCompatibleProcessor;

public abstract class AbstractFSSyncDBGenIDCompatibleProcessor implements FSSyncDBGenIDCompatibleProcessor {
    @Override
    public int currentAPILevel() {
        return 1;
    }
}
