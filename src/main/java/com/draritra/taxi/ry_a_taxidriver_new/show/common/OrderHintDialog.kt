package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.AlertDialog
import android.content.Context
import android.view.View

/**
 * Tells the driver how locking an order ended: on success it offers to open the order, on
 * failure it only says the order was lost.
 */
class OrderHintDialog(context: Context) : AlertDialog(context) {
    private var listener: OrderHintListener? = null

    init {
        setCancelable(false)
        setButton(BUTTON_NEGATIVE, "关闭") { _, _ -> listener?.onCancel() }
        setButton(BUTTON_POSITIVE, "查看订单") { _, _ -> listener?.onLookOrder() }
    }

    fun setListener(listener: OrderHintListener?) {
        this.listener = listener
    }

    fun showLockResult(success: Boolean) {
        setTitle(if (success) "抢单成功" else "抢单失败")
        setMessage(if (success) "订单已为您锁定，是否立即查看订单？" else "很遗憾，该订单已被其他司机抢走")
        show()
        getButton(BUTTON_POSITIVE)?.visibility = if (success) View.VISIBLE else View.GONE
    }

    interface OrderHintListener {
        fun onCancel()
        fun onLookOrder()
    }
}
