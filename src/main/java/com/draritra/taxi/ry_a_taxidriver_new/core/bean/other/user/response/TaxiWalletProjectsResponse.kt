/*
 * Pairs an integer value with its desc text, both with defaults.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class TaxiWalletProjectsResponse (
    var value:Int=0,
    var desc:String="",
): BaseEntity()
