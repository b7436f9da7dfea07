package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/*
 * 描述       app端上报活动数据
 */
class MarketingConfigLogRequest(
    var chickStatus:Int = 0,
    var clientRangeText:String? = "",
    var clientRangeValue:String? = "",
    var configCode:String? = "",
):BaseJsonRequest()
