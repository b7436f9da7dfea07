/*
 * Holds one daily bill record, with each status code paired with a display name, and is
 * Serializable so it can be passed whole.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.io.Serializable

class OnlineCarDailyList : BaseEntity(), Serializable {
    companion object {
        /**
         * This is the fixed serialization ID. Changing it makes data written under the old ID fail
         * to read back.
         */
        private val serialVersionUID: Long = -5956597979844243161 //序列化ID
    }
    var aliPayStatus : Int = 0
    var sharingStatus : Int =0
    var id : String =""
    var detail : String =""
    var time : String = ""
    var aliPayTime : String? = ""
    var orderNo : String? = ""
    var amount : String = ""
    var amountText : String = ""
    var billType : Int = 1
    var sharingStatusName :String = ""
    var aliPayStatusName :String = ""
}
