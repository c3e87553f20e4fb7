package com.fr.json;

/**
 * Stand-in for the platform's JSON array: a thin subclass of org.json's.
 */
public class JSONArray extends org.json.JSONArray {
}
