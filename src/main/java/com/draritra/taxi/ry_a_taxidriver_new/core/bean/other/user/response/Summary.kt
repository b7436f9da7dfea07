/*
 * Holds the three bill totals as strings, so no numeric parsing or rounding happens in this class.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class Summary : BaseEntity() {
    var transferToAmount: String = ""           //充值
    var balanceOutAmount: String = ""             //扣款
    var transferOutAmount: String = ""             //提现
}
