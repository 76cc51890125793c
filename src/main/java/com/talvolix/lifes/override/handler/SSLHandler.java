package com.talvolix.lifes.override.handler;

import com.talvolix.lifes.override.helper.Log;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * SSL for the API clients: a TLS context of the default security provider that trusts the
 * system's certificate authorities.
 */
public final class SSLHandler {

    private static SSLSocketFactory mFactory;

    private SSLHandler() {
    }

    /**
     * Made once and shared. Falls back to the platform's default factory if the context cannot be
     * built.
     */
    public static synchronized SSLSocketFactory getSSLSocketFactory() {
        if (mFactory == null) {
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, trustManagerFactory.getTrustManagers(), null);
                mFactory = context.getSocketFactory();
            } catch (Exception e) {
                Log.e(e.toString());
                mFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
            }
        }
        return mFactory;
    }
}
