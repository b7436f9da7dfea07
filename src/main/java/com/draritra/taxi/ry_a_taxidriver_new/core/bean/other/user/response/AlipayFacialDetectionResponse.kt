/*
 * Response entity carrying a facial detection registration URL and id. fullUrl is computed on each
 * access by appending outRegisterId and fixed scene and callback-scheme parameters with "&", so
 * registerUrl must already hold a query string; e.g. "R?a=1" with id "9" gives
 * "R?a=1&outRegisterId=9&sceneCode=SCENE_WORK&thirdPartSchema=…".
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

class AlipayFacialDetectionResponse :
        BaseEntity,
        Serializable {
    var registerUrl = ""
    var outRegisterId = ""

    constructor() {}
    constructor(registerUrl: String, outRegisterId: String) {
        this.registerUrl = registerUrl
        this.outRegisterId = outRegisterId
    }

    /**
     * 获取全路径
     */
    val fullUrl: String
        get() = this.registerUrl + "&outRegisterId=" + this.outRegisterId + "&sceneCode=SCENE_WORK&thirdPartSchema=ruyuedriver://alipay_facial_detection"

    companion object {
        private const val serialVersionUID = -2352534177862203310L
    }
}
