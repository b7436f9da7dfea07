package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.AlertDialog
import android.content.Context
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse

/**
 * Before a car-pool trip starts, lists the riders (name and head count) so the driver
 * confirms they have all got on.
 */
class CarPoolConfirmDialog(context: Context, riders: List<OrderInfoResponse>) : AlertDialog(context) {
    private var confirmListener: Runnable? = null

    init {
        setTitle("确认乘客已上车")
        val text = StringBuilder("请确认以下乘客已上车：")
        for (rider in riders) {
            text.append("\n").append(rider.passengers).append("（").append(rider.passengerCount).append("人）")
        }
        setMessage(text)
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
        setButton(BUTTON_POSITIVE, "确认上车") { _, _ -> confirmListener?.run() }
    }

    fun setOnConfirmListener(listener: Runnable?) {
        confirmListener = listener
    }
}
