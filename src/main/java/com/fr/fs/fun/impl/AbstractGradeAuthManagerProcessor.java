/*
 * Abstract grade auth processor base that reports API level 1.
 */
package com.fr.fs.fun.impl;

import com.fr.fs.fun.GradeAuthManagerProcessor;

public abstract class AbstractGradeAuthManagerProcessor implements GradeAuthManagerProcessor {
    @Override
    public int currentAPILevel() {
        return 1;
    }
}
