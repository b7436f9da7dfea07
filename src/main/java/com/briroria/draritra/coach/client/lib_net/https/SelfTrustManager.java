package com.briroria.draritra.coach.client.lib_net.https;

import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Pinned trust: a server chain is accepted when the wrapped manager validates it, or when it
 * contains one of the pinned certificates itself, linked to the leaf by signatures (so an expired
 * pinned certificate still passes).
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
                for (int i = 0; i < chain.length; i++) {
                    if (pinned.equals(chain[i]) && isSignedUpTo(chain, i)) {
                        return;
                    }
                }
            }
            throw e;
        }
    }

    private static boolean isSignedUpTo(X509Certificate[] chain, int index) {
        try {
            for (int j = 0; j < index; j++) {
                chain[j].verify(chain[j + 1].getPublicKey());
            }
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}
