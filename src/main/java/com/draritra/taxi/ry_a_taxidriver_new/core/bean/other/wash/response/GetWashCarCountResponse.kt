/*
 * Response that pairs a plate number with a list of WashCarItem entries, each holding a name, a
 * limit value and an over value.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.util.ArrayList

class GetWashCarCountResponse(
        var plateNo: String = "",
        var item: ArrayList<WashCarItem>? = null
): BaseEntity() {

    class WashCarItem: BaseEntity() {

        var itemName: String = ""
        var limitValue: Int = 0
        var overValue: Int = 0
    }
}
