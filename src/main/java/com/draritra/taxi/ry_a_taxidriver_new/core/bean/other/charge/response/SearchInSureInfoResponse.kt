/*
 * Holds an insurance lookup reply: Int flags plus two optional nested records, one for a blacklist
 * entry and one for a priced product. Both nested records default to null, so callers must
 * null-check them before reading fields.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 保险信息查询返回
 */
class SearchInSureInfoResponse(
    var IsAlert: Int = 0,
    var NoRemind: Int = 0,
    var ChooseType: Int = 0,
    var IsBlackExist: Int = 0,
    var IsShowProduct: Int = 0,
    var BlackInfo: BlackInfoClass? = null,
    var ProductInfo: ProductInfoClass? = null
): BaseEntity() {
    /**
     * Fields live in the class body, so instances are built empty and filled afterwards.
     */
    class BlackInfoClass: BaseEntity() {
        var BlackType: Int = 0
        var EffectiveScope: Int = 0
        var EnableFlag: Int = 0
        var MaliciousRefundCount: Int = 0
        var RefundCount: Int = 0
        var BlackTypeText: String = ""
        var Reason: String = ""
    }

    class ProductInfoClass: BaseEntity() {
        var IsProductExist: Int = 0
        /**
         * Price and UnitPrice are Doubles defaulting to 0.0.
         */
        var Price: Double = 0.0
        var UnitPrice: Double = 0.0
        var ProductName: String = ""
        var Instructions: String = ""
    }
}
