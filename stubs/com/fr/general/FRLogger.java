package com.fr.general;

import java.util.logging.Logger;

/**
 * Stand-in for the platform's logger, over java.util.logging.
 */
public class FRLogger {
    private static final FRLogger LOGGER = new FRLogger();

    private final Logger logger = Logger.getLogger("com.fr");

    public static FRLogger getLogger() {
        return LOGGER;
    }

    public void error(String message) {
        logger.severe(message);
    }
}
