package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.chat.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * Asks for the chat messages of one trip order.
 */
class ChatContentsRequest(
    var tripOrderNo: String? = ""
) : BaseJsonRequest()
