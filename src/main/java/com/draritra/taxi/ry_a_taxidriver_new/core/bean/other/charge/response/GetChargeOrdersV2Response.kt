/*
 * Carries a list of charging order records plus cumulative totals, all held as strings.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.util.ArrayList

class GetChargeOrdersV2Response : BaseEntity() {
    /**
     * Stays null unless assigned, so check before iterating.
     */
    var List: ArrayList<GetChargeOrdersResponse>? = null
    var SavedAmount: String = ""  //累计节约金额
    var CostAmount: String = ""  //累计消费金额
    var ChargePower: String = ""  //累计充电电量
}
