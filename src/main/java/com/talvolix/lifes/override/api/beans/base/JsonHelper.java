package com.talvolix.lifes.override.api.beans.base;

import com.google.gson.Gson;

/**
 * Parses JSON text into the beans of this package with one shared Gson.
 */
public final class JsonHelper {

    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    /**
     * Returns null for null or empty text; malformed JSON throws Gson's JsonSyntaxException.
     */
    public static <T> T parse(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
