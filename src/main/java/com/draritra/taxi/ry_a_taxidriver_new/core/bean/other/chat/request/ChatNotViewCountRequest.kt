package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.chat.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * Asks how many chat messages of one trip order the driver has not read.
 */
class ChatNotViewCountRequest(
    var tripOrderNo: String? = ""
) : BaseJsonRequest()
