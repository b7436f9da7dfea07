/*
 * Request body that asks for a face verification result, identified by the identification id and
 * token.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class YiDunVerifyResultRequest : BaseJsonRequest {

    // 易盾ID
    var faceIdentificationId: String? = ""

    // 返回的验证token
    var token: String? = ""

    constructor() {}
    /**
     * Arguments are stored as given, null included; the no-argument constructor leaves both fields
     * empty.
     */
    constructor(faceIdentificationId: String?, token: String?) {
        this.faceIdentificationId = faceIdentificationId
        this.token = token
    }
}
