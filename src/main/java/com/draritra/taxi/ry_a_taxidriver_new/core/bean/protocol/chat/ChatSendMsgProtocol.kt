/*
 * Pairs ChatSendMsgRequest with the sendMsg chat path. Unlike the other chat calls here, it keeps
 * the base class request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.chat

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.chat.request.ChatSendMsgRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class ChatSendMsgProtocol : RyTaxiBaseProtocol<ChatSendMsgRequest>() {

    override fun getPath(): String = "/driver/driverPsgChat/sendMsg"
}
