/*
 * Declares the account face-identification path, which carries a FaceIdentificationRequest through
 * RyTaxiBaseProtocol with its default method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.FaceIdentificationRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class FaceIdentificationProtocol : RyTaxiBaseProtocol<FaceIdentificationRequest>() {
    /**
     * This path sits under the account route, apart from the internal pic login check.
     */
    override fun getPath(): String = "/driver/account/faceIdentification"
}
