/*
 * Carries how many orders are charging and their order numbers.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.util.ArrayList

/**
 * Defaults are a zero count and a null list.
 */
class GetCountOfChargingResponse(
    var Count: Int = 0,	   //充电中数量
    var ChargingList: ArrayList<String>? = null  // 充电中订单编号集合
) : BaseEntity()
