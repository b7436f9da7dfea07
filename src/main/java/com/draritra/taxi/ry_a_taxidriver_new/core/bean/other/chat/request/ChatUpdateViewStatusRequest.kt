package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.chat.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * Marks the chat messages of one trip order as read.
 */
class ChatUpdateViewStatusRequest(
    var tripOrderNo: String? = ""
) : BaseJsonRequest()
