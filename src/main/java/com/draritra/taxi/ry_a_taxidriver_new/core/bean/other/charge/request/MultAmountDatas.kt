/*
 * Holds one amount paired with an index, both starting at zero.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class MultAmountDatas : BaseEntity(){
    var Amount: Double = 0.0
    var Index: Int = 0
}
