/*
 * Request bean listing order items for usable coupon type groups, plus sort settings that both
 * default to 0; each nested Items entry holds an amount and an order number.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.util.ArrayList

class GetGroupListOfUsableCouponTypeRequest (
    // [必填]使用场景
    val useScope: String = "2",
    // [必填]
    var items : ArrayList<Items> = ArrayList(),
    // [必填]排序类型
    var OrderByType : Int = 0,
    // [必填]排序顺序 0：默认值
    var SequenceType : Int = 0 ,
):BaseJsonRequest(){
    /**
     * One entry of items; it extends BaseEntity, unlike the outer request, and its constructor
     * takes no arguments, so fields are set after creation.
     */
    class Items():BaseEntity(){
        var amount : Double = 0.0
        /**
         * Declared val, so every entry keeps index 0.
         */
        val index : Int = 0
        var businessRangeCode : String = "Charge"
        var orderNo : String = ""
    }
}
