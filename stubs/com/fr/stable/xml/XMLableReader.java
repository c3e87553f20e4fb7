package com.fr.stable.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;
import java.io.Reader;

/**
 * Stand-in for the platform's XML reader, over the JDK's DOM parser. It starts at the root
 * element; readXMLObject hands a readable the current element (attribute pass), then each child
 * element in document order (child pass), and then restores the current element.
 */
public class XMLableReader {
    private Element current;
    private boolean childNode;

    public XMLableReader(InputStream in) throws Exception {
        this(new InputSource(in));
    }

    public XMLableReader(Reader in) throws Exception {
        this(new InputSource(in));
    }

    private XMLableReader(InputSource source) throws Exception {
        current = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source).getDocumentElement();
    }

    public void readXMLObject(XMLReadable readable) {
        Element element = current;
        boolean wasChild = childNode;
        try {
            childNode = false;
            readable.readXML(this);
            childNode = true;
            for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    current = (Element) n;
                    readable.readXML(this);
                }
            }
        } finally {
            current = element;
            childNode = wasChild;
        }
    }

    public boolean isAttr() {
        return !childNode;
    }

    public boolean isChildNode() {
        return childNode;
    }

    public String getTagName() {
        return current.getTagName();
    }

    public String getAttrAsString(String name, String defaultValue) {
        return current.hasAttribute(name) ? current.getAttribute(name) : defaultValue;
    }

    public boolean getAttrAsBoolean(String name, boolean defaultValue) {
        return current.hasAttribute(name) ? Boolean.parseBoolean(current.getAttribute(name)) : defaultValue;
    }
}
