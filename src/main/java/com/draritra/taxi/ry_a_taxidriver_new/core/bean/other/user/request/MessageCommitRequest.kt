package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 文件描述：消息回复请求
 */
class MessageCommitRequest(
    var msgPushTaskId:String = "",//消息id
    var replyStatus:Int=1,//回复状态
    var phone:String = ""
): BaseJsonRequest()
