package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.chat.response.ChatContentsResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * 订单聊天内容
 */
interface ChatView : PermissionView {

    /**
     * 显示常用语
     */
    fun showChatTemplates(templates: ArrayList<String>)

    /**
     * 显示聊天记录
     */
    fun showChatContents(contents: ArrayList<ChatContentsResponse>)
}
