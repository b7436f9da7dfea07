/*
 * One bill entry made of text fields; only remark is nullable, so readers must handle null there.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class BillInfo :BaseEntity(){
    var amountText:String = ""
    var billTime:String = ""
    var billTypeText:String = ""
    var projectText:String = ""
    var remark:String? = ""
}
