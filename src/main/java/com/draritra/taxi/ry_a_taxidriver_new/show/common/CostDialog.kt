package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.AlertDialog
import android.content.Context
import java.util.Locale

/**
 * Shows the order's total fee and how it is made up while the passenger pays; it stays until the
 * page dismisses it or the driver closes it.
 */
class CostDialog(context: Context) : AlertDialog(context) {

    init {
        setTitle("订单费用")
        setCanceledOnTouchOutside(false)
        setButton(BUTTON_NEGATIVE, "关闭") { _, _ -> }
    }

    /**
     * Shows (or refreshes) the total in yuan and the fee details below it.
     */
    fun show(totalFee: Double, feeInfo: String?) {
        val total = String.format(Locale.CHINA, "合计：%.2f元", totalFee)
        setMessage(if (feeInfo.isNullOrEmpty()) total else total + "\n" + feeInfo)
        if (!isShowing) {
            show()
        }
    }
}
