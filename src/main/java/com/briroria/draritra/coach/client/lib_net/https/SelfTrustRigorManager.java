/*
 * Trust manager that passes every check, and the list of accepted issuers, to a wrapped
 * X509TrustManager. The static chooseTrustManager picks that wrapped manager out of an array of
 * managers. SelfTrustManager extends this class and relaxes only the server check.
 */
package com.briroria.draritra.coach.client.lib_net.https;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Strict trust: a server chain is accepted only when the wrapped manager validates it.
 */
public class SelfTrustRigorManager implements X509TrustManager {

    protected final X509TrustManager trustManager;

    public SelfTrustRigorManager(X509TrustManager trustManager) {
        this.trustManager = trustManager;
    }

    /**
     * The first X509 manager among those given; fails when there is none.
     */
    public static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        // A null array, an empty array and an array with no X509TrustManager all end in the
        // IllegalStateException below.
        if (trustManagers != null) {
            for (TrustManager manager : trustManagers) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        }
        throw new IllegalStateException("no X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        trustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A chain is accepted only when the wrapped manager accepts it. Its CertificateException
        // reaches the caller unchanged.
        trustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // SelfTrustManager compares these issuers with the server chain when the wrapped manager's
        // check fails.
        return trustManager.getAcceptedIssuers();
    }
}
