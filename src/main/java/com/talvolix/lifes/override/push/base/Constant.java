package com.talvolix.lifes.override.push.base;

import java.io.Serializable;

/**
 * Codes and keys shared by the push helpers and their receivers.
 */
public interface Constant extends Serializable {

    /**
     * Label codes of {@link com.talvolix.lifes.override.push.callback.RCallback}.
     */
    int LABEL_ALIAS = 0;
    int LABEL_TAGS = 1;

    /**
     * Stored values: the token, aliases and labels the platform last confirmed.
     */
    String KEY_TOKEN = "unique_token";
    String KEY_ALIAS = "unique_alias";
    String KEY_LABEL = "unique_label";
}
