package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * Totals of the driver's charge bills for one plate and period: power charged and mileage driven.
 */
class GetChargeBillStatResponse(
    var totalPower: String = "0",       //总充电量（度）
    var totalMileage: String = "0"      //总里程（km）
) : BaseEntity()
