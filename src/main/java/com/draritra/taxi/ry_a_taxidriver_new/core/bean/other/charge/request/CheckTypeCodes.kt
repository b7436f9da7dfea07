/*
 * Pairs a type code with a count for check requests.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class CheckTypeCodes : BaseEntity(){
    var Count: Int = 0
    var TypeCode: String = ""
}
