/*
 * Titles the dialog with the order's passengers value followed by 的备注 and uses triPreMark as the
 * message; its single button only closes it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.AlertDialog
import android.content.Context
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse

/**
 * Shows the remark a passenger left on the order.
 */
class PassengerRemarkDialog(context: Context, order: OrderInfoResponse) : AlertDialog(context) {

    init {
        setTitle(order.passengers + "的备注")
        setMessage(order.triPreMark)
        setButton(BUTTON_POSITIVE, "我知道了") { _, _ -> }
    }
}
