package com.talvolix.lifes.override.helper;

import android.content.Intent;
import android.os.Bundle;

/**
 * 读取 Intent 的参数
 */
public final class IntentHelper {

    private IntentHelper() {
    }

    /**
     * The extra as text, or "" when missing.
     */
    public static String getValue(Intent intent, String key) {
        return getValue(intent, key, "");
    }

    /**
     * The extra read as the default's type. A value of another type is converted where that is
     * plain (a number or text to a number, anything to text); otherwise, or when the extra is
     * missing, the default comes back.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(Intent intent, String key, T defaultValue) {
        Bundle extras = intent == null ? null : intent.getExtras();
        Object value = extras == null ? null : extras.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (defaultValue == null || defaultValue.getClass().isInstance(value)) {
            return (T) value;
        }
        try {
            Object converted = convert(value, defaultValue);
            if (converted != null) {
                return (T) converted;
            }
        } catch (NumberFormatException e) {
            Log.e(e.toString());
        }
        return defaultValue;
    }

    private static Object convert(Object value, Object defaultValue) {
        if (defaultValue instanceof String) {
            return String.valueOf(value);
        }
        String text = String.valueOf(value).trim();
        if (defaultValue instanceof Integer) {
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(text);
        }
        if (defaultValue instanceof Long) {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(text);
        }
        if (defaultValue instanceof Double) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text);
        }
        if (defaultValue instanceof Float) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(text);
        }
        if (defaultValue instanceof Boolean && value instanceof String) {
            return Boolean.parseBoolean(text);
        }
        return null;
    }
}
