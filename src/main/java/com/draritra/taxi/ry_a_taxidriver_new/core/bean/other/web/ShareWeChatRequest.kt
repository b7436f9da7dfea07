package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 微信分享 Invoker
 */
class ShareWeChatRequest : BaseEntity() {
    /**
     * 分享标题
     */
    var shareTitle: String = ""

    /**
     * 分享描述
     */
    var shareDescription: String = ""

    /**
     * 分享图片
     */
    var shareImg: String = ""

    /**
     * 用户名（原始用户id）
     */
    var shareUserName: String = ""

    /**
     * 路径
     */
    var shareUrl: String = ""

    /**
     * 类型
     */
    var type: String = ""

    /**
     * 获取二维码参数
     */
    var scene: String = ""
}
