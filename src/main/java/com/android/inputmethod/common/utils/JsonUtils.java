/*
 * Tells whether a reply's text begins with a JSON object or array, using org.json's tokenizer on
 * the first value.
 */
package com.android.inputmethod.common.utils;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Checks on server replies.
 */
public final class JsonUtils {
    private static final JsonUtils INSTANCE = new JsonUtils();

    private JsonUtils() {
    }

    public static JsonUtils getInstance() {
        return INSTANCE;
    }

    /** True when the text is a JSON object or array. */
    public static boolean isJson(String text) {
        if (text == null) {
            return false;
        }
        try {
            // Null, empty or malformed text ends at the null guard or in JSONException and gives
            // false. A bare number such as "42" parses, but it is neither type, so it is false
            // too.
            Object value = new JSONTokener(text).nextValue();
            return value instanceof org.json.JSONObject || value instanceof org.json.JSONArray;
        } catch (JSONException e) {
            return false;
        }
    }
}
