package com.talvolix.lifes.override.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvolix.lifes.HuiApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * SharedPreferences of the application. Without a file name the app's default file is used
 * ("<package>_preferences"). Values are read and written by the type of the value or default:
 * String, Integer, Long, Float, Double (kept as a float), Boolean and Set&lt;String&gt;; other
 * objects are kept as their toString text. Writes are committed at once.
 */
public final class SharedPrefsHelper {

    private SharedPrefsHelper() {
    }

    private static SharedPreferences preferences(String file) {
        Context context = HuiApplication.getInstance();
        String name = file == null ? context.getPackageName() + "_preferences" : file;
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static <T> boolean putValue(String key, T value) {
        return putValue(null, key, value);
    }

    /**
     * A null value removes the key.
     */
    @SuppressWarnings("unchecked")
    public static <T> boolean putValue(String file, String key, T value) {
        SharedPreferences.Editor editor = preferences(file).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            editor.putFloat(key, ((Double) value).floatValue());
        } else if (value instanceof Set) {
            editor.putStringSet(key, new HashSet<>((Set<String>) value));
        } else {
            editor.putString(key, value.toString());
        }
        return editor.commit();
    }

    /**
     * The stored text, or "" when there is none.
     */
    public static String getValue(String key) {
        return getValue(null, key, "");
    }

    public static <T> T getValue(String key, T defaultValue) {
        return getValue(null, key, defaultValue);
    }

    /**
     * The stored value read as the default's type; the default when the key is missing or holds
     * another type. A null default returns whatever is stored.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(String file, String key, T defaultValue) {
        SharedPreferences preferences = preferences(file);
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        try {
            Object value;
            if (defaultValue == null) {
                value = preferences.getAll().get(key);
            } else if (defaultValue instanceof String) {
                value = preferences.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                value = preferences.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                value = preferences.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Long) {
                value = preferences.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                value = preferences.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Double) {
                value = (double) preferences.getFloat(key, ((Double) defaultValue).floatValue());
            } else if (defaultValue instanceof Set) {
                Set<String> set = preferences.getStringSet(key, null);
                value = set == null ? defaultValue : new HashSet<>(set);
            } else {
                value = defaultValue;
            }
            return (T) value;
        } catch (ClassCastException e) {
            Log.e(e.toString());
            return defaultValue;
        }
    }

    /**
     * Removes the keys from the default file in one commit.
     */
    public static boolean removeS(String... keys) {
        SharedPreferences.Editor editor = preferences(null).edit();
        if (keys != null) {
            for (String key : keys) {
                editor.remove(key);
            }
        }
        return editor.commit();
    }

    public static boolean remove(String file, String key) {
        return preferences(file).edit().remove(key).commit();
    }

    public static boolean contains(String file, String key) {
        return preferences(file).contains(key);
    }

    /**
     * Empties the default file.
     */
    public static boolean clear() {
        return clear(null);
    }

    public static boolean clear(String file) {
        return preferences(file).edit().clear().commit();
    }
}
