/*
 * Response entity holding a name and content string pair, both empty when the no-argument
 * constructor is used.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class BankCardWithdrawResponse : BaseEntity {
    var name = ""
    var content = ""

    constructor()

    constructor(name: String, content: String) {
        this.name = name
        this.content = content
    }

}
