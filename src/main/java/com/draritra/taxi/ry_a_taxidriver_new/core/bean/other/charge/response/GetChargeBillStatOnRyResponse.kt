package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * Money totals of the charge bills paid on the platform for one plate and period.
 */
class GetChargeBillStatOnRyResponse(
    var totalPaid: String = "0",        //实付总额
    var perPowerMoney: String = "0",    //每度均价
    var elecMoney: String = "0",        //电费
    var serviceMoney: String = "0",     //服务费
    var disaccountAmount: String = "0", //优惠金额
    var incrementAmount: String = "0"   //占位费
) : BaseEntity()
