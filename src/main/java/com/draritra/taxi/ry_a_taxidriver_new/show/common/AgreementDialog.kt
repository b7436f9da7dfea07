package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.AgreementListMsgResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.HtmlSpanUtils
import com.briroria.ruyuetripdriver.R

/**
 * Description: 协议弹窗. Shows an agreement text whose links open the agreement pages, with an
 * agree and a disagree button; neither back nor an outside tap closes it. The privacy form (built
 * with the agreement list) reports to an AgreementListener; the plain form shows a given text and
 * runs an action on agree.
 */
class AgreementDialog @JvmOverloads constructor(context: Context, private val agreement: AgreementListMsgResponse? = null) :
    Dialog(context, R.style.ry_dialog_style) {

    private val contentText: TextView
    private var listener: AgreementListener? = null
    private var onAgree: Runnable? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_agreement)
        contentText = findViewById(R.id.ry_tv_content)
        contentText.movementMethod = LinkMovementMethod.getInstance()
        // Agree leaves dismissing to the caller's action (it may wait for a request); disagree
        // always closes the dialog.
        findViewById<View>(R.id.ry_tv_agree).setOnClickListener {
            if (listener != null) {
                dismiss()
                listener?.onAgree()
            }
            onAgree?.run()
        }
        findViewById<View>(R.id.ry_tv_disagree).setOnClickListener {
            dismiss()
            listener?.onDisagree()
        }
        window?.let {
            val lp = it.attributes
            lp.width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            it.attributes = lp
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    fun setListener(listener: AgreementListener?) {
        this.listener = listener
    }

    /**
     * Shows the privacy text with the agreement list's link, e.g. 《法律条款与隐私协议》.
     */
    override fun show() {
        agreement?.let {
            contentText.text = HtmlSpanUtils.toHtmlSpannable(
                context, context.getString(R.string.ry_agreement_dialog_content, it.getALabel())
            )
        }
        super.show()
    }

    /**
     * Shows the given agreement text (HTML allowed); onAgree runs when the agree button is tapped.
     */
    fun show(content: String?, onAgree: Runnable?) {
        this.onAgree = onAgree
        contentText.text = HtmlSpanUtils.toHtmlSpannable(context, content ?: "")
        super.show()
    }

    interface AgreementListener {
        fun onAgree()
        fun onDisagree()
    }
}
