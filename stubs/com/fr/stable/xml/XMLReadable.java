package com.fr.stable.xml;

/**
 * Stand-in for the platform's readable-from-XML type.
 */
public interface XMLReadable {
    void readXML(XMLableReader reader);
}
