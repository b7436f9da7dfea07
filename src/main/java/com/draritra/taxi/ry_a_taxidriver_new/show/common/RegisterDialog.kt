/*
 * Presents a registration form with phone, ID-number and name fields. fillForm copies a request's
 * values into the fields and shows the dialog. The register button writes the current field text
 * back into the held request and passes it to RegisterCallback without closing the dialog. The
 * back key and outside taps never close it; only the close icon does.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.SynchronizeUserRequest
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * Description: 司机入驻Dialog
 */
class RegisterDialog(context: Context, callback: RegisterCallback) : Dialog(context, R.style.ry_dialog_style) {

    private var screenWidth: Int = 0
    /**
     * After fillForm this is the caller's own object, not a copy. The register button therefore
     * writes the edited values into the instance the caller passed in.
     */
    private var request = SynchronizeUserRequest()
    private lateinit var phoneEdit: EditText
    private lateinit var idCardEdit: EditText
    private lateinit var nameEdit: EditText

    init {
        val dm = DisplayMetrics()
        if(!NullPointUtils.isEmpty(window)){
            // Without a window, the metrics stay zeroed and the dialog width computed later is 0.
            window!!.windowManager.defaultDisplay.getMetrics(dm)
        }
        screenWidth = dm.widthPixels

        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.ry_dialog_register_aodong)

        phoneEdit = findViewById(R.id.ry_edt_phone)
        idCardEdit = findViewById(R.id.ry_edt_id_number)
        nameEdit = findViewById(R.id.ry_edt_name)

        findViewById<View>(R.id.ry_iv_close).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                dismiss()
            }
        })

        findViewById<View>(R.id.ry_btn_register).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                // The dialog is not dismissed here, so it stays open while the caller handles the
                // request; the caller must close it.
                request.name = nameEdit.text.toString()
                request.phoneNumber = phoneEdit.text.toString()
                request.IDCard = idCardEdit.text.toString()
                callback.onRegister(request)
            }
        })

        applyWindowLayout()
    }

    private fun applyWindowLayout(){
        val dialogWindow = window
        if (!NullPointUtils.isEmpty(dialogWindow)){
            val lp = dialogWindow!!.attributes
            // Example: on a 1080px-wide screen the dialog is 918px wide.
            lp.width = (screenWidth * 0.85).toInt()
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.alpha = 1.0f
            lp.gravity = Gravity.CENTER
            dialogWindow.attributes = lp
        }

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * Can be called again while visible: the fields are refilled, and the dialog is dismissed and
     * shown again.
     */
    fun fillForm(request: SynchronizeUserRequest){
        this.request = request
        phoneEdit.setText(request.phoneNumber)
        idCardEdit.setText(this.request.IDCard)
        nameEdit.setText(this.request.name)

        if (isShowing) {
            dismiss()
        }
        show()
    }

    interface RegisterCallback{
        fun onRegister(request: SynchronizeUserRequest)
    }

}
