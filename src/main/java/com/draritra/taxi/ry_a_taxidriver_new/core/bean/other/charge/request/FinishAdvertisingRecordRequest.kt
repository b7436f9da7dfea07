/*
 * Request bean holding an advertising DetailCode with PlayTime and JumpResult, both integers
 * defaulting to zero.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class FinishAdvertisingRecordRequest(
    var DetailCode : String = "",
    var PlayTime : Int = 0,
    var JumpResult : Int = 0,
):BaseJsonRequest()
