package com.talvolix.lifes.override.push.helper;

import android.util.Base64;

/**
 * <p>
 * This is a helper class for code handle
 * </p>
 * <pre>
 *    Describe : Base64 编解码
 * </pre>
 */
public class CodeHelper {

    public byte[] decode(String content) {
        // Input that is not valid Base64 throws IllegalArgumentException rather than returning
        // null.
        return Base64.decode(content, Base64.DEFAULT);
    }

    public String encode(byte[] content) {
        // With DEFAULT the output is padded, wrapped every 76 characters and ends with a newline.
        return Base64.encodeToString(content, Base64.DEFAULT);
    }
}
