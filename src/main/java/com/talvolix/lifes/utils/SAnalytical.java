package com.talvolix.lifes.utils;

/**
 * Analytics hook run when the toast manager is set up. Analytics reach no outside service in this
 * build, so there is nothing to send.
 */
public final class SAnalytical {

    private SAnalytical() {
    }

    public static void analytical() {
    }
}
