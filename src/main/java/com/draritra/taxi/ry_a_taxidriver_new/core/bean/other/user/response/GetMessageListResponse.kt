package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.io.Serializable

/**
 * Every Int flag defaults to 0, which per its doc means no reply needed, driver push, not replied
 * and no popup.
 */
class GetMessageListResponse(
    /**
     * 消息推送任务id
     */
    var msgPushTaskId: String = "",

    /**
     * 是否需要回复 1-需要 0-不需要
     */
    var needReply: Int = 0,

    /**
     * 推送类型;0-司机版;1-乘客版
     */
    var pushType: Int = 0,

    /**
     * 回复状态 1-已回复 0-未回复
     */
    var replyStatus: Int = 0,

    /**
     * 是否显示弹窗 1-是 0-否
     */
    var showWindows: Int = 0,

    /**
     * 推送时间
     */
    var actualPushTime: String = "",

    /**
     * 接收时间
     */
    var receiveTime: String = "",

    /**
     * 消息标题
     */
    var title: String = "",

    /**
     * 正文内容
     */
    var content: String = ""

) : BaseEntity(), Serializable
