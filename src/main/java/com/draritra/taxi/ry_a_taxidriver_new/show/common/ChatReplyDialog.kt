/*
 * Shows an incoming chat message in a centered dialog that the back key and outside taps cannot
 * close. It has a "not now" countdown that closes it automatically. setDialogPopShowTimer restarts
 * an 11-second timer that relabels the "not now" button each second, sets the message and shows
 * the dialog. When the timer finishes, or the user taps "not now", dismiss closes the window and
 * stops the timer. Tapping reply only forwards to the registered ReplyCallback and leaves closing
 * to the caller.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

class ChatReplyDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {
    /**
     * 屏幕宽度
     */
    private var width = 0
    /**
     * 暂不回复
     */
    private lateinit var notReplyText: TextView
    private lateinit var contentText: TextView
    /**
     * 倒计时
     */
    private var countDownTimer: CountDownTimer? =null
    /**
     * While this is null, tapping reply does nothing.
     */
    private var replyCallback: ReplyCallback? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_chat_message)

        // 获取屏幕宽度
        val dm = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            val windowManager = window!!.windowManager
            windowManager.defaultDisplay.getMetrics(dm)
        }
        this.width = dm.widthPixels
        notReplyText = findViewById(R.id.ry_tv_not_reply)
        notReplyText.setOnClickListener { v -> dismiss() }

        // The dialog does not dismiss here; the callback owner decides whether to close it.
        findViewById<TextView>(R.id.ry_tv_reply).setOnClickListener { v ->
            replyCallback?.onReply()
        }
        contentText = findViewById(R.id.ry_tv_content)
        setDialogPopCenterNoCancel()
    }

    /**
     * 设置弹窗居中显示
     */
    private fun setDialogPopCenterNoCancel() {
        val window = window
        if (!NullPointUtils.isEmpty(window)) {
            val lp = window!!.attributes
            lp.width = (width * 0.8).toInt() //设置窗口宽度为屏幕的0.8
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.alpha = 1f //设置透明度为1.0，完全不透明
            lp.gravity = Gravity.CENTER //将位置设置为屏幕中央
            window.attributes = lp
        }
        setCanceledOnTouchOutside(false) //设置弹窗外不可点击
        setCancelable(false) //设置弹窗不可取消
    }

    /**
     * The dialog is removed only if it is showing, and an IllegalArgumentException from the
     * removal is swallowed. The timer is cancelled in every case, so a countdown never outlives
     * the dialog.
     */
    override fun dismiss() {
        if (isShowing) {
            try {
                super.dismiss()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        countDownTimer?.cancel()
    }

    fun setReplyCallback(replyCallback: ReplyCallback?) {
        this.replyCallback = replyCallback
    }

    /**
     * 设置弹窗显示倒计时
     */
    fun setDialogPopShowTimer(content: String) {
        // Any earlier timer is cancelled, so only one countdown drives the label.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(11 * 1000L, 1000L) {
            override fun onFinish() {
                notReplyText.text = "暂不回复（0s）"
                dismiss()
            }

            override fun onTick(millisUntilFinished: Long) {
                // The countdown stops once the dialog is no longer visible, so it does not keep
                // updating a closed dialog.
                if (!isShowing) {
                    cancel()
                    return
                }
                // Integer division truncates the seconds; for example, 10999 ms remaining shows
                // "10s".
                val settleTimeString: String = (millisUntilFinished / 1000).toString()
                notReplyText.text = "暂不回复（${settleTimeString}s）"
            }
        }
        countDownTimer?.start()
        contentText.text= content
        show()
    }

    /**
     * 回复
     */
    interface ReplyCallback {
        fun onReply()
    }
}
