/*
 * Holds a chat id and its QR code URL, both defaulting to empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class GenChatQrcodeResponse(
    var chatId: String = "",

    var qrCodeUrl: String = ""

) : BaseEntity()
