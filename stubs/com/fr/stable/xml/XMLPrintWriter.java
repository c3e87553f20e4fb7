package com.fr.stable.xml;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the platform's XML writer, over a Writer. end() closes the innermost open tag.
 */
public class XMLPrintWriter {
    private final PrintWriter out;
    private final Deque<String> tags = new ArrayDeque<String>();
    private boolean startOpen;

    public XMLPrintWriter(Writer out) {
        this.out = new PrintWriter(out);
    }

    public XMLPrintWriter startTAG(String tag) {
        if (startOpen) {
            out.print(">");
        }
        out.print("<" + tag);
        tags.push(tag);
        startOpen = true;
        return this;
    }

    /**
     * A null value writes nothing.
     */
    public XMLPrintWriter attr(String name, Object value) {
        if (value != null) {
            out.print(" " + name + "=\"" + escape(String.valueOf(value)) + "\"");
        }
        return this;
    }

    public XMLPrintWriter end() {
        String tag = tags.pop();
        out.print(startOpen ? "/>" : "</" + tag + ">");
        startOpen = false;
        return this;
    }

    public void flush() {
        out.flush();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
