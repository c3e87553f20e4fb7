/*
 * Extension point read from its own platform.xml tag; declares only Level's members.
 */
package com.fr.fs.fun;

import com.fr.stable.fun.Level;

public interface FSUACompatibleProcessor extends Level {
}
