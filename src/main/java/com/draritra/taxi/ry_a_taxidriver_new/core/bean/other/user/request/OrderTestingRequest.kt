package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 文件描述：订单测试
 */
class OrderTestingRequest(
    var locationAuth:Int=0,//定位权限是否打开
    var notifyAuth:Int=0//消息通知是否打开
): BaseJsonRequest()
