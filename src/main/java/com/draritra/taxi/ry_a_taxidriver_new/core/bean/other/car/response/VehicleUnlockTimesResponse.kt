/*
 * Response bean with daily and weekly binding quotas, formatted for display by getContent.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class VehicleUnlockTimesResponse(
    // 本日剩余绑车次数
    var todayLeftCount: Int = 0,
    // 本日总绑车次数
    var todayTotalCount: Int = 0,
    // 本周剩余绑车次数
    var weeklyLeftCount: Int = 0,
    // 本周总绑车次数
    var weeklyTotalCount: Int = 0
) : BaseEntity() {

    /**
     * Builds four newline-separated lines, total before remaining and day before week; with all
     * defaults each line shows 0.
     */
    fun getContent(): String {
        return "本日解锁额度：$todayTotalCount（次）\n" +
                "本日剩余解锁：$todayLeftCount（次）\n" +
                "本周解锁额度：$weeklyTotalCount（次）\n" +
                "本周剩余解锁：$weeklyLeftCount（次）"
    }
}
