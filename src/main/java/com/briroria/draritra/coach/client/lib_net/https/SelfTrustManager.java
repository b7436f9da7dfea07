package com.briroria.draritra.coach.client.lib_net.https;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Pinned trust: a server chain is accepted when the wrapped manager validates it, or when it
 * contains one of the pinned certificates itself (so an expired pinned certificate still passes).
 */
public class SelfTrustManager extends SelfTrustRigorManager {

    public SelfTrustManager(X509TrustManager trustManager) {
        super(trustManager);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            super.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            for (X509Certificate pinned : getAcceptedIssuers()) {
                for (X509Certificate cert : chain) {
                    if (pinned.equals(cert)) {
                        return;
                    }
                }
            }
            throw e;
        }
    }
}
