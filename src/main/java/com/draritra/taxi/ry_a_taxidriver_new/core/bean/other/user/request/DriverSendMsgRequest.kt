/*
 * Holds chatId, srcText, dstText, from and to strings, all empty by default, extending
 * BaseJsonRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class DriverSendMsgRequest(
    var chatId: String = "",
    var srcText: String = "",
    var dstText: String = "",
    var from: String = "",
    var to: String = "",
) : BaseJsonRequest()
