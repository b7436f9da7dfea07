/*
 * Represents one row in a multi-type adapter list. itemType is fixed at construction and compared
 * with TYPE_HEADER (0) or TYPE_ITEM (1), and the adapter uses it to choose the row's layout. The
 * fields carry one daily record plus a date and its total text.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.briroria.draritra.lib_common.base.bean.BaseEntity

class OnlineCarBillItem(override val itemType: Int) : BaseEntity(), MultiItemEntity{
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }
    var dailyList: OnlineCarDailyList? = null
    var billDate: String = ""
    var dateTotalAmountText: String = ""

}
