/*
 * Carries one activity setting's fields: title, content, banner and preformatted start and end
 * times, on top of BaseEntity.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * Status and ActivityType default to 1, not 0, when no value is passed.
 */
class GetPageOfActivitySettingResponse(
        var ActivityId:String = "",
        var Title:String = "",
        var Content:String = "",
        var Status:Int = 1,
        var ActivityType:Int = 1,
        var BannerUrl:String = "",
        var StartTimeDisplay:String = "",
        var EndTimeDisplay:String = ""
):BaseEntity()
