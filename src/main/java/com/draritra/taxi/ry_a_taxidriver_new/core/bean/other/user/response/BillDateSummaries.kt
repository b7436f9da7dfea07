/*
 * Groups one billing date and its total-amount text with a nullable list of that day's DailyList
 * entries.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class BillDateSummaries : BaseEntity() {
    var billDate: String = ""
    var dateTotalAmountText: String = ""
    var dailyList: ArrayList<DailyList>? = null
}
