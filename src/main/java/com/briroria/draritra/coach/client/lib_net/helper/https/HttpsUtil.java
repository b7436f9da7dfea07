/*
 * Sets up TLS on an OkHttp builder from the trust settings in an INetConfig. appendHttpsSupport
 * picks a trust manager by trust type: pinned certificates wrapped in SelfTrustManager or
 * SelfTrustRigorManager, or the platform's default CAs. It also builds client key managers from a
 * BKS stream and installs both through one SSLContext. The private helpers turn input streams into
 * managers and close those streams. Failures are logged, and the builder is still returned.
 */
package com.briroria.draritra.coach.client.lib_net.helper.https;

import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_net.INetConfig;
import com.briroria.draritra.coach.client.lib_net.https.ISslTrustParam;
import com.briroria.draritra.coach.client.lib_net.https.SelfTrustManager;
import com.briroria.draritra.coach.client.lib_net.https.SelfTrustRigorManager;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collection;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpsUtil {

    /**
     * Returns the builder it was given, so calls can chain; the socket factory is set only if
     * every earlier step in the try block succeeds.
     */
    public static OkHttpClient.Builder appendHttpsSupport(OkHttpClient.Builder builder,
                                                          INetConfig netConfig) {
        try {
            // With no trust settings, the builder comes back untouched and the client keeps
            // OkHttp's default TLS behavior.
            if(netConfig.getSslTrust() == null || NullPointUtils.isEmpty(netConfig.getSslTrust().getParam())) {
                return builder;
            }
            ISslTrustParam trustParam = netConfig.getSslTrust().getParam();
            X509TrustManager trustManager = null;
            SSLContext sslContext = SSLContext.getInstance("TLS");

            switch (trustParam.getType()) {
                // The two one-way cases load the same certificates and differ only in the wrapper
                // placed around the chosen X509 manager.
                case ONE_WAY_AUTH:{
                    TrustManager[] trustManagers = trustManagerForCertificates(trustParam.getCertificate());
                    X509TrustManager x509TrustManager = SelfTrustRigorManager.chooseTrustManager(trustManagers);
                    trustManager = new SelfTrustManager(x509TrustManager);
                }
                break;
                case ONE_WAY_AUTH_RIGOR: {
                    TrustManager[] trustManagers = trustManagerForCertificates(trustParam.getCertificate());
                    X509TrustManager x509TrustManager = SelfTrustRigorManager.chooseTrustManager(trustManagers);
                    trustManager = new SelfTrustRigorManager(x509TrustManager);
                }
                break;
                case ALL: {
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    // A null KeyStore makes the factory use the platform's default trusted CAs, so
                    // no certificate stream is read here.
                    tmf.init((KeyStore) null);
                    trustManager = SelfTrustRigorManager.chooseTrustManager(tmf.getTrustManagers());
                }
                break;
                default:
                break;
            }

            // When no BKS file or password is given, the key managers are null and SSLContext
            // falls back to its provider's defaults; the null SecureRandom also means the default
            // source.
            sslContext.init(keyManagerForCertificates(trustParam.getBksFile(), trustParam.getPassword()),
                    new TrustManager[]{
                    trustManager
            }, null);

            // OkHttp takes the trust manager together with the socket factory, so both must come
            // from the selection above.
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            // Any failure is only logged, from an unknown algorithm to an unreadable certificate,
            // and the caller gets no exception.
            RyLog.e("get Default OkHttpClient fail.", e);
        }
        return builder;
    }

    /**
     * Returns null on an empty stream or password, or on any load failure. The stream is closed
     * whether or not loading succeeds.
     */
    private static KeyManager[] keyManagerForCertificates(InputStream certificFile, String certificPwd) {
        try {
            if (NullPointUtils.isEmpty(certificFile, certificPwd)) {
                return null;
            }
            // BKS is the Bouncy Castle key store format, and the same password unlocks the store
            // and its private keys.
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(certificFile, certificPwd.toCharArray());
            String kmfAlgorithm = KeyManagerFactory.getDefaultAlgorithm();
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(kmfAlgorithm);
            keyManagerFactory.init(clientKeyStore, certificPwd.toCharArray());
            // The stream is closed here on success; the finally block covers the paths where
            // loading throws first.
            if(certificFile != null)
                certificFile.close();
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            RyLog.e("get keyManagerForCertificates fail.", e);
        } finally {
            closeQuietly(certificFile);
        }
        return null;
    }

    /**
     * Builds trust managers that accept only the certificates in the stream, or returns null when
     * parsing fails or the stream holds none.
     */
    private static TrustManager[] trustManagerForCertificates(InputStream certificFile) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // An X.509 factory reads every certificate in the stream, so one file can carry
            // several roots or a chain.
            Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(certificFile);
            if (certificates.isEmpty()) {
                // This is caught below, so an empty file ends in a logged error and a null result.
                throw new IllegalArgumentException("expected non-empty set of trusted certificates");
            }
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty in-memory store, which must exist before
            // setCertificateEntry can be called.
            keyStore.load(null);
            int index = 0;
            for (Certificate certificate : certificates) {
                // Aliases are running indexes: three certificates are stored as "0", "1" and "2",
                // and only their uniqueness matters.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificate);
            }
            if(certificFile != null)
                certificFile.close();

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            return tmf.getTrustManagers();
        } catch (Exception e) {
            RyLog.e("get trustManagerForCertificates fail.", e);
        } finally {
            closeQuietly(certificFile);
        }
        return null;
    }

    /**
     * Null streams are skipped and close errors are swallowed, so this can run in finally blocks
     * even after a stream was already closed.
     */
    private static void closeQuietly(InputStream stream) {
        if(stream == null)
            return;
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
