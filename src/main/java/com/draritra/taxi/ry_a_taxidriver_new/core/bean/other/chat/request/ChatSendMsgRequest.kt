package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.chat.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * A chat message the driver sends to the passengers of a trip order.
 */
class ChatSendMsgRequest(
    var tripCarpoolNo: String? = "",
    var tripOrderNo: String? = "",
    var content: String? = ""
) : BaseJsonRequest()
