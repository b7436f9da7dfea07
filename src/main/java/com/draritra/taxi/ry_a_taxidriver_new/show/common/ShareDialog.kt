/*
 * Builds a full-width dialog pinned to the bottom of the screen, with two share buttons. A click
 * first dismisses the dialog and then calls the matching method on the listener given to
 * setCallback, if one is set. The constructor inflates the layout and wires both buttons, so
 * setCallback can be called at any time before a click. showDialog displays the dialog and
 * dismisses it first when it is already visible.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

/**
 * 分享面板弹窗。
 * <p>
 * 提供分享到微信或朋友圈的按钮。
 */
class ShareDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    /**
     * 分享按钮点击回调。
     */
    interface ShareActionListener {
        /**
         * 分享到微信。
         */
        fun onShareToWechat()

        /**
         * 分享到朋友圈。
         */
        fun onShareToMoments()
    }

    /**
     * Null until setCallback runs; a click before that only closes the dialog.
     */
    private var callback: ShareActionListener? = null

    /**
     * 设置分享按钮点击回调。
     *
     * @param callback 回调对象。
     */
    fun setCallback(callback: ShareActionListener?) {
        this.callback = callback
    }

    /**
     * 显示分享面板。
     */
    fun showDialog() {
        // A call while the dialog is visible dismisses it and then shows it again.
        if (isShowing) {
            dismiss()
        }
        show()
    }

    init {
        // Must run before setContentView, because Android accepts window feature requests only
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_share)
        findViewById<TextView>(R.id.ry_tv_to_wechat).setOnClickListener { view ->
            onWechatClick(view)
        }
        findViewById<TextView>(R.id.ry_tv_to_wechat_moments).setOnClickListener { view ->
            onMomentsClick(view)
        }
        setMyLayoutParams()
    }

    /**
     * 分享到微信按钮点击回调。
     *
     * @param view 点击的按钮。
     */
    private fun onWechatClick(view: View) {
        // Dismissing before the callback means the listener runs with the panel already closed,
        // and the panel still closes when no listener is set.
        dismiss()
        callback?.onShareToWechat()
    }

    /**
     * 分享到朋友圈按钮点击回调。
     *
     * @param view 点击的按钮。
     */
    private fun onMomentsClick(view: View) {
        dismiss()
        callback?.onShareToMoments()
    }

    /**
     * 设置底部弹窗布局，使其铺满宽度。
     */
    private fun setMyLayoutParams() {
        if (!NullPointUtils.isEmpty(window)) {
            val layoutParams = window?.attributes
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams?.alpha = 1f
            layoutParams?.gravity = Gravity.BOTTOM
            // The attributes are written back so that the full width, bottom gravity and full
            // opacity take effect.
            window?.attributes = layoutParams
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }
}
