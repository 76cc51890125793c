package com.talvolix.lifes.override.push.callback;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * <p>
 * Answers a tag check: what to register and what to drop. The label code says what the targets
 * are, 0 for aliases and 1 for labels.
 * </p>
 */
public interface RCallback {

    void register(int label, Context context, @NonNull String... target);

    void unregister(int label, Context context, @NonNull String... target);
}
