/*
 * Shows a cancelable dialog with a customer-service image and a button that dials the given phone
 * number. The constructor builds the content and sizes the window to 80% of the screen width.
 * showContact fills the button text, rebinds its click handler and picks the image, then shows the
 * dialog afresh, closing a visible one first.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import framework.mobile.app.core.listener.OnSingleClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.briroria.draritra.coach.client.lib_img.IImageLoader
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

class ContactCustomerDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    private var screenWidth: Int = 0
    private var callButton: Button
    private var customerImage: ImageView

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_contact_customer)
        val dm = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(dm)
        }
        screenWidth = dm.widthPixels
        callButton = findViewById<Button>(R.id.ry_btn_call_customer)
        customerImage = findViewById<ImageView>(R.id.ry_iv_customer)
        applyWindowLayout()
    }

    /**
     * Looked up from the app registry and cast to IImageLoader on every access rather than cached.
     */
    private val mImageLoader: IImageLoader
        get() = AppRegistry.getService("SERVICE_IMAGE_LOADER") as IImageLoader


    private fun applyWindowLayout() {
        val window = window
        if (!NullPointUtils.isEmpty(window)) {
            val attrs = window!!.attributes
            attrs.width = (screenWidth * 0.8).toInt()
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
            attrs.alpha = 1.0f // 透明度, 浮点值（范围为0-1），0为完全透明，1为完全不透明
            attrs.gravity = Gravity.CENTER
            window.attributes = attrs
        }
        // Unlike the confirmation dialogs, this one closes on an outside touch or on Back.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    fun showContact(customerPhone: String, imgUrl: String, resLogo: Int){
        callButton.text = "拨打客服电话：$customerPhone"
        // A new listener replaces the old one on each call, so a click always dials the number
        // from the latest call.
        callButton.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                DensityUtils.dialPhone(context, customerPhone)
            }
        })
        // A non-empty URL wins; otherwise a resource id other than -1 is used; with neither, the
        // image keeps whatever it showed before.
        if(imgUrl.isNotEmpty()){
            mImageLoader.with().load(imgUrl).into(customerImage)
        }else if(resLogo != -1){
            customerImage.setImageResource(resLogo)
        }
        if(isShowing)
            dismiss()
        show()
    }

}
