/*
 * Collects a share name from a text field and passes it, trimmed, to a listener as either a group
 * share or a moments share; the dialog sits full width at the bottom of the screen. Both buttons
 * run the same check: blank or whitespace-only input shows a toast and stops there. Otherwise the
 * listener set through setCallback receives the name. Unlike the plain share panel, a successful
 * click does not dismiss this dialog, so the caller decides when to close it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R

/**
 * 分享名称输入弹窗。
 */
class ShareNameDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    /**
     * 分享名称回调。
     */
    interface ShareNameListener {
        /**
         * 分享到微信群。
         *
         * @param name 用户输入的分享名称。
         */
        fun onShareToGroup(name: String)

        /**
         * 分享到朋友圈。
         *
         * @param name 用户输入的分享名称。
         */
        fun onShareToMoments(name: String)
    }

    private var callback: ShareNameListener? = null
    /**
     * Bound in init once the layout is set; both click handlers read it again on every click.
     */
    private val nameInput: EditText

    /**
     * 设置分享名称回调。
     *
     * @param callback 回调对象。
     */
    fun setCallback(callback: ShareNameListener?) {
        this.callback = callback
    }

    /**
     * 显示分享名称输入弹窗。
     */
    fun showDialog() {
        if (isShowing) {
            dismiss()
        }
        show()
    }

    init {
        // Window feature requests have to come before setContentView on Android.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_share_activity)
        nameInput = findViewById(R.id.ry_edt_input_name)
        findViewById<TextView>(R.id.ry_tv_to_wechat_group).setOnClickListener { view ->
            onWechatGroupClick(view)
        }
        findViewById<TextView>(R.id.ry_tv_to_wechat_moments).setOnClickListener { view ->
            onWechatMomentsClick(view)
        }
        setMyLayoutParams()
    }

    /**
     * 微信群的点击回调。
     *
     * @param view 点击的按钮。
     */
    private fun onWechatGroupClick(view: View) {
        // Trimming means input such as "  Team A " is sent as "Team A", and input made only of
        // spaces counts as empty.
        val shareName = nameInput.text.toString().trim()
        if (shareName.isEmpty()) {
            ToastUtils.toast("请输入分享名称")
            return
        }
        // The dialog stays open after this call; when no listener is set, a valid name goes
        // nowhere.
        callback?.onShareToGroup(shareName)
    }

    /**
     * 朋友圈点击回调。
     *
     * @param view 点击的按钮。
     */
    private fun onWechatMomentsClick(view: View) {
        val shareName = nameInput.text.toString().trim()
        if (shareName.isEmpty()) {
            ToastUtils.toast("请输入分享名称")
            return
        }
        // Follows the same flow as the group button: the name is checked, trimmed and passed on,
        // and the dialog is not dismissed.
        callback?.onShareToMoments(shareName)
    }

    /**
     * 设置弹窗布局参数，保证宽度充满。
     */
    private fun setMyLayoutParams() {
        if (!NullPointUtils.isEmpty(window)) {
            val layoutParams = window?.attributes
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams?.alpha = 1f
            layoutParams?.gravity = Gravity.BOTTOM
            window?.attributes = layoutParams
        }
        // Touching outside the dialog or pressing back closes it.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }
}
