package com.talvolix.lifes.override.push.base;

import java.io.Serializable;

/**
 * Keys of what the push platforms confirmed, shared by the platform helpers (the receivers use
 * the same names).
 */
public interface Constant extends Serializable {

    /**
     * Stored values: the token, aliases and labels the platform last confirmed.
     */
    String KEY_TOKEN = "unique_token";
    String KEY_ALIAS = "unique_alias";
    String KEY_LABEL = "unique_label";
}
