/*
 * Request bean for activity setting detail; useScope here is the string "2" rather than an Int,
 * and the nullable fields default to empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetDetailOfActivitySettingRequest(
    // 使用场景
    val useScope : String = "2",
    var activityId : String? = "",
    var fromInviteCode : String? = "",
    var phone : String? = ""
):BaseJsonRequest()
