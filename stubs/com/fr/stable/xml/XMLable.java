package com.fr.stable.xml;

/**
 * Stand-in for the platform's XML read/write type.
 */
public interface XMLable extends XMLReadable, Cloneable {
    void writeXML(XMLPrintWriter writer);
}
