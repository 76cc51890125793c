package com.talvolix.lifes.override.callback.view;

/**
 * Progress of a body being read.
 */
public interface ProgressCallback {

    /**
     * @param total   total length in bytes, -1 when unknown
     * @param current bytes read so far
     * @param url     the address being read
     */
    void progress(long total, long current, String url);
}
