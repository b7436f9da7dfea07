/*
 * Serializable bean holding one face identification id, defaulting to empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

/**
 * 易盾人脸验证id
 */
class YiDunInitFaceIdentificationResponse(
    var faceIdentificationId:String = ""
): BaseEntity(), Serializable{
    companion object {
        /**
         * Pinned so Java serialization need not derive the version from the class.
         */
        private const val serialVersionUID = -2323203310862203310L
    }
}
