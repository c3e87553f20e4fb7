package com.fr.json;

/**
 * Stand-in for the platform's JSON exception: a thin subclass of org.json's.
 */
public class JSONException extends org.json.JSONException {
    public JSONException(String message) {
        super(message);
    }
}
