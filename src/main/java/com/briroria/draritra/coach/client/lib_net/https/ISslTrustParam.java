package com.briroria.draritra.coach.client.lib_net.https;

import java.io.InputStream;

/**
 * HTTPS trust settings: which certificates the server must chain to and an optional BKS client key.
 */
public interface ISslTrustParam {

    /**
     * ONE_WAY_AUTH trusts the given certificates, also when pinned ones are out of date;
     * ONE_WAY_AUTH_RIGOR requires a fully valid chain to them; ALL uses the system's CAs.
     */
    enum Type {
        ONE_WAY_AUTH,
        ONE_WAY_AUTH_RIGOR,
        ALL
    }

    Type getType();

    InputStream getCertificate();

    InputStream getBksFile();

    String getPassword();
}
