/*
 * Presents a centered confirmation dialog for charging flows, with a title, optional content, a
 * confirm button and a close icon. The back key and outside taps cannot close it. Each show method
 * updates only the parts whose arguments are non-null and stores the listener. It then re-applies
 * the window layout (90% of screen width, wrapped height) and shows the dialog, dismissing it
 * first if it is already visible. The close icon reports onCancel and dismisses, while confirm
 * only reports onConfirm, so the listener must dismiss. showWithText renders plain text, HTML, or
 * HTML with tappable links.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.HtmlSpanUtils
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

class CommonChargeDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {
    /**
     * 屏幕宽度
     */
    private var width = 0
    /**
     * 关闭弹窗按钮
     */
    private lateinit var ry_iv_close: ImageView
    private lateinit var ry_tv_title: TextView
    private lateinit var ry_tv_content: TextView
    private lateinit var ry_btn_confirm: Button
    /**
     * Replaced on every show call. With a null listener, both buttons skip their callback.
     */
    private var callback: CommonChargeListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_common_charge)
        // 获取屏幕宽度
        val dm = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            val windowManager = window!!.windowManager
            windowManager.defaultDisplay.getMetrics(dm)
        }
        this.width = dm.widthPixels

        ry_iv_close = findViewById(R.id.ry_iv_close)
        // onCancel runs before dismiss, so the listener is notified while the dialog is still
        // showing.
        ry_iv_close.setOnClickListener { v ->
            callback?.onCancel()
            dismiss()
        }
        ry_tv_title = findViewById(R.id.ry_tv_title)
        ry_tv_content = findViewById(R.id.ry_tv_content)
        ry_btn_confirm = findViewById(R.id.ry_btn_confirm)

        // Confirm leaves the dialog open.
        ry_btn_confirm.setOnClickListener { v ->
            callback?.onConfirm()
        }

    }

    /**
     * 设置弹窗居中显示
     */
    private fun setDialogPopCenterNoCancel() {
        val window = window
        if (window != null) {
            val lp = window.attributes
            lp.width = (width * 0.9).toInt() //设置窗口宽度为屏幕的0.9
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.alpha = 1f //设置透明度为1.0，完全不透明
            lp.gravity = Gravity.CENTER //将位置设置为屏幕中央
            window.attributes = lp
        }
        setCanceledOnTouchOutside(false) //设置弹窗外不可点击
        setCancelable(false) //设置弹窗不可取消
    }

    /**
     * 设置自定义的文本内容
     */
    fun showWithSpannable(title: String?, contentSpannable: SpannableString?, rightButton: String?, callback: CommonChargeListener?) {
        title?.let { ry_tv_title.text= it }
        // Null or empty content hides the text view. A null title or button label keeps the text
        // from the previous call.
        ry_tv_content.visibility = if (contentSpannable?.isEmpty() ?: true) View.GONE else View.VISIBLE
        contentSpannable?.let { ry_tv_content.text= it }
        rightButton?.let { ry_btn_confirm.text= it }
        this.callback = callback
        if (isShowing)
            dismiss()

        setDialogPopCenterNoCancel()
        show()
    }

    /**
     * 设置自定义的文本内容
     * @param contentMay String
     * @param contentIsHtml Boolean
     * @param rightButton String?
     * @param callback CommonChargeListener?
     */
    fun showWithText(title: String?, contentMay: String?, rightButton: String?, contentIsHtml: Boolean, callback: CommonChargeListener?) {
        title?.let { ry_tv_title.text= it }
        // Visibility follows non-empty content. A null string leaves the earlier text in place but
        // hidden.
        ry_tv_content.visibility = if (contentMay?.isNotEmpty() ?: false) View.VISIBLE else View.GONE
        contentMay?.let {
            if (contentIsHtml) {
                // Content that contains a closing anchor tag goes through HtmlSpanUtils and gets
                // LinkMovementMethod so its links respond to taps. That movement method stays set
                // for later calls on the same instance.
                if (contentMay.contains("</a>")) {
                    val spannable = HtmlSpanUtils.toHtmlSpannable(context, it)
                    ry_tv_content.text= spannable
                    ry_tv_content.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    // The FROM_HTML_MODE_COMPACT overload exists only from API 24, so older
                    // versions use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 适配7.0以上
                        ry_tv_content.text= (Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT))
                    } else {
                        ry_tv_content.text= (Html.fromHtml(it))
                    }
                }
            } else {
                ry_tv_content.text= it
            }
        }
        rightButton?.let { ry_btn_confirm.text= it }
        this.callback = callback
        if (isShowing)
            dismiss()

        setDialogPopCenterNoCancel()
        show()
    }

    interface CommonChargeListener {
        /**
         * 取消
         */
        fun onCancel()

        /**
         * 确定
         */
        fun onConfirm()
    }
}
