package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 文件描述：保存确认记录请求
 */
class SaveConfirmRecordRequest(
    var plateNo:String="",//车牌号
    var tipId:String?="",
): BaseJsonRequest()
