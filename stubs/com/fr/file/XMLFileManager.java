package com.fr.file;

import com.fr.general.FRLogger;
import com.fr.general.GeneralContext;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Stand-in for the platform's XML file manager: reads fileName() from the current environment's
 * folder. A missing file reads nothing.
 */
public abstract class XMLFileManager implements XMLable {
    public abstract String fileName();

    public void readXMLFile() {
        File file = new File(GeneralContext.getEnvFolder(), fileName());
        if (!file.isFile()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            new XMLableReader(in).readXMLObject(this);
        } catch (Exception e) {
            FRLogger.getLogger().error(e.getMessage());
        }
    }
}
