/*
 * Charge session details. Two price getters format their stored text through
 * DensityUtils.parseAndFormat, and timeRange is recomputed from the start and end times on each
 * read.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.briroria.draritra.lib_common.base.bean.BaseEntity

class ChargeDetails(

    var detailPower: String = "",             //充电量
    var detailElecMoney: String = "",               //用电费用
    var totalWithoutDiscount: String = "",    //总费用
    var detailSartTime: String = "",   //开始时间
    var detailEndTime: String = ""       //结束时间
) : BaseEntity() {

    var elecPrice: String = ""
        get() = DensityUtils.parseAndFormat(field)

    var sumPrice: String = ""
        get() = DensityUtils.parseAndFormat(field)

    //取开始和结束时间的时分，格式 HH:mm-HH:mm，解析失败时为空
    var timeRange: String = ""
        get() {
            var range= ""
            try {
                // Needs a space followed by at least five characters, e.g. "d 08:30:15" to "d
                // 09:05:00" gives "08:30-09:05"; otherwise the caught exception leaves range
                // empty.
                val startClock = detailSartTime.split(" ")[1].substring(0, 5)
                val endClock = detailEndTime.split(" ")[1].substring(0, 5)
                range = "$startClock-$endClock"
            } catch (e: Exception) {

            }

            field= range
            return field
        }
}
