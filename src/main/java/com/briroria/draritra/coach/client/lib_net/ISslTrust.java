/*
 * Supplies the ISslTrustParam used for SSL trust.
 */
package com.briroria.draritra.coach.client.lib_net;

import com.briroria.draritra.coach.client.lib_net.https.ISslTrustParam;

public interface ISslTrust {
    ISslTrustParam getParam();
}
