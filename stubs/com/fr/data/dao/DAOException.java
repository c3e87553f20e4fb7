package com.fr.data.dao;

/**
 * Stand-in for the platform's data access exception.
 */
public class DAOException extends Exception {
    public DAOException(String message) {
        super(message);
    }
}
