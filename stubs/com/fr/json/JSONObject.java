package com.fr.json;

/**
 * Stand-in for the platform's JSON object: a thin subclass of org.json's.
 */
public class JSONObject extends org.json.JSONObject {
}
