/*
 * Groups one bill date and its total amount text with that date's daily records. dailyList is null
 * until set.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.util.ArrayList

class OnlineCarBillDateSummaries : BaseEntity() {
    var dailyList: ArrayList<OnlineCarDailyList>? = null
    var billDate: String = ""
    var dateTotalAmountText: String = ""

}
