/*
 * One row for a MultiItemEntity list, with itemType fixed at construction; the companion defines
 * TYPE_HEADER as 0 and TYPE_ITEM as 1, and a row can carry a date, its total text and one
 * DailyList.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.briroria.draritra.lib_common.base.bean.BaseEntity

class BillItem(override val itemType: Int) : BaseEntity(), MultiItemEntity {
    var billDate: String = ""
    var dateTotalAmountText: String = ""
    var dailyList: DailyList? = null

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }
}
