/*
 * Response entity holding a total amount as a nullable string and a list of IncomeDetailList
 * entries; it is Serializable so it can be passed as serialized data.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable
import java.util.ArrayList

class AccountIncomeDetailResponse :
        BaseEntity,
        Serializable {
    var totalAmount: String? = ""
    /**
     * Starts as an empty list, so code reading a default-built instance can iterate without a null
     * check.
     */
    var incomeDetailList = ArrayList<IncomeDetailList>()

    constructor() {}

    constructor(totalAmount: String?, incomeDetailList: ArrayList<IncomeDetailList>) {
        this.totalAmount = totalAmount
        this.incomeDetailList = incomeDetailList
    }
}
