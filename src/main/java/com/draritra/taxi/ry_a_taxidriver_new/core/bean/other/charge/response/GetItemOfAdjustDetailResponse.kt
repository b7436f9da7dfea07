package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * @Description : {GetItemOfAdjustDetail}
 * @Note: {返回值处理}
 */
class GetItemOfAdjustDetailResponse (
    var DetailId:String = "",
    var BackgroundImg:String = "",
    var ButtonImg:String = "",
    var PickTimeEndText:String = "",
    var LastPickUpTimes: Int = 0

):BaseEntity()
