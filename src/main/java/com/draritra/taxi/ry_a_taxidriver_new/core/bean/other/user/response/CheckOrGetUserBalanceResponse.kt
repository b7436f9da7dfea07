/*
 * Holds a user's name, phone, ID card and balance, each a string that defaults to empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class CheckOrGetUserBalanceResponse(
    var UserName: String = "",
    var Phone: String = "",
    var IDCard: String = "",
    var Balance: String = ""
) : BaseEntity()
