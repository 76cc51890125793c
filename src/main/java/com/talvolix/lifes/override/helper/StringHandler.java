package com.talvolix.lifes.override.helper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Locale;

/**
 * 字符串处理
 */
public final class StringHandler {

    private StringHandler() {
    }

    /**
     * String.format; a null format gives "".
     */
    public static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        return String.format(Locale.getDefault(), format, args);
    }

    /**
     * Null, empty and blank (only whitespace) all count as empty.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    /**
     * The value itself, or "" for null.
     */
    public static String defVal(String text) {
        return text == null ? "" : text;
    }

    /**
     * Inserts insert at offset, e.g. insert("999", 1, ".") gives "9.99". The offset is kept inside
     * 0..length; a null source counts as "".
     */
    public static String insert(String source, int offset, String insert) {
        String text = defVal(source);
        int index = Math.max(0, Math.min(offset, text.length()));
        return new StringBuilder(text).insert(index, defVal(insert)).toString();
    }

    public static String lower(String text) {
        return defVal(text).toLowerCase(Locale.ROOT);
    }

    public static String upper(String text) {
        return defVal(text).toUpperCase(Locale.ROOT);
    }

    /**
     * Elements joined by ",", in the collection's order; null gives "".
     */
    public static String string(Collection<?> collection) {
        if (collection == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Object item : collection) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(item);
        }
        return builder.toString();
    }

    /**
     * 32 lower-case hex digits of the MD5 of the UTF-8 bytes; null counts as "".
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(defVal(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                builder.append(Character.forDigit((b >> 4) & 0x0F, 16));
                builder.append(Character.forDigit(b & 0x0F, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e(e.toString());
            return "";
        }
    }

    /**
     * 16 位 MD5：32 位摘要的第 9 到 24 位
     */
    public static String md5To16(String text) {
        String md5 = md5(text);
        return md5.length() == 32 ? md5.substring(8, 24) : md5;
    }
}
