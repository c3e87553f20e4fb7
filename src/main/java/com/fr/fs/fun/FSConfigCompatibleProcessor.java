/*
 * Extension point with an API level, adding compatibleControlSet for plugins.
 */
package com.fr.fs.fun;

import com.fr.stable.fun.Level;

public interface FSConfigCompatibleProcessor extends Level {

    void compatibleControlSet();
}
