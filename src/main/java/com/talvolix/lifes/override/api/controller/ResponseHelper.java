package com.talvolix.lifes.override.api.controller;

import okhttp3.Response;

/**
 * Every API response passes here before it is converted (see RetrofitManager's interceptor).
 */
final class ResponseHelper {

    private ResponseHelper() {
    }

    /**
     * The responses need no change here, so each one goes on as it came.
     */
    static Response filter(Response response) {
        return response;
    }
}
