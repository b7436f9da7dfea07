/*
 * Holds one income entry whose amount and time are kept as text, with each type code paired with
 * its own display text field.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.io.Serializable

class IncomeDetailList : BaseEntity(), Serializable {
    var amount: String = ""
    var incomeTime: String = ""
    /**
     * Both type codes default to 1, not 0, until they are assigned.
     */
    var orderTerminalType: Int = 1
    var orderTerminalTypeText: String = ""
    var useType: Int = 1
    var useTypeText: String = ""
}
