/*
 * Response entity holding an identification status code and message for a facial detection result;
 * when built without arguments, the status is 0 and the message is empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class AlipayFacialDetectionResultResponse :
        BaseEntity {
    var identificationStatus = 0
    var identificationMessage = ""

    constructor() {}
    constructor(identificationStatus: Int, identificationMessage: String) {
        this.identificationStatus = identificationStatus
        this.identificationMessage = identificationMessage
    }
}
