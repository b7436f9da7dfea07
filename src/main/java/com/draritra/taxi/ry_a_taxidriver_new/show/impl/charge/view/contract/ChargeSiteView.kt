/*
 * Extends PageView with one callback that opens a WeChat QR code.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

interface ChargeSiteView : PageView {
    fun openWeChatQrCode()
}
