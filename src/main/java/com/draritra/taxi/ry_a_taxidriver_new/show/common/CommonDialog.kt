/*
 * Provides the general dialog with a title, content, optional cancel and confirm buttons and an
 * optional close icon. It is centered, and the back key and outside taps cannot close it. The
 * constructor measures the screen and wires the buttons. showWithButtons then sets each part's
 * visibility by whether its argument is non-empty, stores the listener and shows the dialog.
 * Window sizing is posted to the content view so it runs after layout, which lets long content cap
 * the height at half the screen. The close icon and cancel both dismiss; confirm only reports to
 * the listener.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.HtmlSpanUtils
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

class CommonDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {
    /**
     * 屏幕宽度
     */
    private var width = 0
    /**
     * 屏幕高度
     */
    private var height = 0

    private lateinit var ry_iv_close: ImageView
    private lateinit var ry_view_line: View
    private lateinit var ry_tv_title: TextView
    private lateinit var ry_tv_content: TextView
    private lateinit var ry_tv_cancel: TextView
    private lateinit var ry_tv_confirm: TextView

    /**
     * Replaced on every showWithButtons call. The close icon never calls it.
     */
    private var callback: CommonDialogListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_common)
        // 获取屏幕宽度
        val dm = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            val windowManager = window!!.windowManager
            windowManager.defaultDisplay.getMetrics(dm)
        }
        this.width = dm.widthPixels
        this.height = dm.heightPixels

        ry_iv_close = findViewById(R.id.ry_iv_close)
        ry_iv_close.setOnClickListener { v ->
            dismiss()
        }
        ry_view_line = findViewById(R.id.ry_view_line)
        ry_tv_title = findViewById(R.id.ry_tv_title)
        ry_tv_content = findViewById(R.id.ry_tv_content)
        ry_tv_cancel = findViewById(R.id.ry_tv_cancel)

        // onCancel fires before dismiss.
        ry_tv_cancel.setOnClickListener { v ->
            callback?.onCancel()
            dismiss()
        }

        ry_tv_confirm = findViewById(R.id.ry_tv_confirm)

        // Confirm does not dismiss; the listener must close the dialog when it is done.
        ry_tv_confirm.setOnClickListener { v ->
            callback?.onConfirm()
        }
    }

    /**
     * These accessors expose the views so callers can restyle them after showWithButtons.
     */
    fun getConfirmText(): TextView{
        return ry_tv_confirm
    }

    fun getContentText(): TextView{
        return ry_tv_content
    }

    fun getTitleText(): TextView{
        return ry_tv_title
    }

    /**
     * 设置弹窗居中显示
     */
    private fun setDialogPopCenterNoCancel() {
        val window = window
        if (!NullPointUtils.isEmpty(window)) {
            // Posting defers sizing until the content view has laid out the new text, because
            // lineCount is meaningful only after layout. The posted code therefore runs after
            // show() in showWithButtons.
            ry_tv_content.post {
                val lp = window!!.attributes
                lp.width = (width * 0.8).toInt() //设置窗口宽度为屏幕的0.8
                val lineCount = ry_tv_content.lineCount
                // For example, on a screen 1920 px tall, seven or more lines give a window 960 px
                // tall, while six or fewer lines wrap the content.
                if (lineCount>6) {
                    lp.height = (height * 0.5).toInt()
                } else {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                lp.alpha = 1f //设置透明度为1.0，完全不透明
                lp.gravity = Gravity.CENTER //将位置设置为屏幕中央
                window.attributes = lp
            }
        }
        setCanceledOnTouchOutside(false) //设置弹窗外不可点击
        setCancelable(false) //设置弹窗不可取消
    }

    /**
     * 设置误点击文本显示信息
     * @param title String
     * @param contentMay String
     */
    fun setDialogPopShowTextByMisoperation(title: String?, contentMay: String?, callback: CommonDialogListener?) {
        // Preset for confirming a possibly accidental tap: plain text with "取消" and "确定" buttons
        // and no close icon.
        showWithButtons(title, contentMay, "取消", "确定", false, callback)
    }

    /**
     * 设置展示文本内容
     */
    fun showWithButtons(title: String?, contentMay: String?,
                             leftButton: String?, rightButton: String?, contentIsHtml: Boolean,
                             callback: CommonDialogListener?) {
        showWithButtons(title, contentMay, leftButton, rightButton, contentIsHtml, callback, false)
    }

    /**
     * 设置自定义的文本内容
     */
    fun showWithButtons(title: String?, contentMay: String?,
                             leftButton: String?, rightButton: String?, contentIsHtml: Boolean,
                             callback: CommonDialogListener?, showImageClose: Boolean) {
        // The close icon is visible only when showImageClose is true.
        ry_iv_close.visibility = if (showImageClose == true) View.VISIBLE else View.GONE
        // An empty or null title hides the title view, and a null title keeps the earlier text.
        ry_tv_title.visibility = if (title?.isNotEmpty() ?: false) View.VISIBLE else View.GONE
        title?.let { ry_tv_title.text= it }
        ry_tv_content.visibility = if (contentMay?.isNotEmpty() ?: false) View.VISIBLE else View.GONE
        contentMay?.let {
            if (contentIsHtml) {
                // Content that contains a closing anchor tag gets tappable links through
                // HtmlSpanUtils and LinkMovementMethod. The movement method persists on this view.
                if (contentMay.contains("</a>")) {
                    val spannable = HtmlSpanUtils.toHtmlSpannable(context, it)
                    ry_tv_content.text= spannable
                    ry_tv_content.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 适配7.0以上
                        ry_tv_content.text= (Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT))
                    } else {
                        ry_tv_content.text= (Html.fromHtml(it))
                    }
                }
            } else {
                ry_tv_content.text= it
                // Plain text is centered horizontally. The gravity is not reset, so it carries
                // over to later HTML content shown by the same instance.
                ry_tv_content.gravity = (Gravity.CENTER_HORIZONTAL)
            }
        }
        ry_tv_cancel.visibility = if (leftButton?.isNotEmpty() ?: false) View.VISIBLE else View.GONE
        // The divider follows the cancel button, so a dialog with only a confirm button shows no
        // divider.
        ry_view_line.visibility = if (leftButton?.isNotEmpty() ?: false) View.VISIBLE else View.GONE
        leftButton?.let { ry_tv_cancel.text= it }
        ry_tv_confirm.visibility = if (rightButton?.isNotEmpty() ?: false) View.VISIBLE else View.GONE
        rightButton?.let { ry_tv_confirm.text= it }

        this.callback = callback
        // Dismiss-then-show makes a visible dialog reappear with its new content and re-run the
        // posted sizing.
        if (isShowing)
            dismiss()

        setDialogPopCenterNoCancel()
        show()
    }

    interface CommonDialogListener {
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
