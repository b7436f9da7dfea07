/*
 * Pops up a points-collection card whose content area and background are 70% of the screen width
 * and 1.8 times that in height. showResponse fills in the background image, the receive-button
 * image and the end-time text, then shows the card. The receive button forwards to the caller's
 * CollectCallback. The underlined rule link opens an activity for the stored detail id, and the
 * underlined points link opens a web page. detailId is shared state between showResponse and the
 * rule link, so showResponse should run before that link is tapped, or an empty id is passed.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.draritra.taxi.ry_a_taxidriver_new.network.AppNavigator
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetItemOfAdjustDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargePointsRulePresenter
import com.briroria.draritra.coach.client.lib_img.IImageLoader
import com.briroria.draritra.coach.client.lib_img.impl.CenterCrop
import com.briroria.draritra.coach.client.lib_img.impl.GlideRoundTransform
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * Description: 充电领取积分弹窗
 */
class ChargePointsDialog(context: Context, callback: CollectCallback) : Dialog(context, R.style.ry_dialog_style) {

    /**
     * Read once in init from the window's display metrics. If the window or its display is
     * unavailable, the metrics stay zeroed, this stays 0, and every size derived from it is 0.
     */
    private var screenWidth: Int = 0
    private lateinit var timeText : TextView
    private lateinit var backgroundImage : ImageView
    private lateinit var receiveButton : ImageView
    /**
     * Empty until showResponse stores the response's id. RuleClickListener reads it at click time
     * through the dialog reference, so it always uses the latest stored value.
     */
    private var detailId = ""

    init {
        val dm = DisplayMetrics()
        window?.windowManager?.defaultDisplay?.getMetrics(dm)
        screenWidth = dm.widthPixels

        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.ry_dialog_charge_points_collection)

        val toRule = findViewById<TextView>(R.id.ry_tv_to_rule)
        // Underline is added to the existing paint flags.
        toRule.paint.flags = toRule.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        // The dialog itself, not its current id, is handed over, so a later showResponse still
        // changes which id the link sends.
        toRule.setOnClickListener(RuleClickListener(context, this))

        val toPoints = findViewById<TextView>(R.id.ry_tv_to_points)
        toPoints.paint.flags = toPoints.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        toPoints.setOnClickListener(PointsClickListener(context))

        timeText = findViewById(R.id.ry_tv_time)

        val content = findViewById<RelativeLayout>(R.id.ry_rl_content)
        var params = content.layoutParams
        // Example: a screen 1080px wide gives a content width of 756px and a height of 1360px (756
        // × 1.8 = 1360.8, truncated).
        params.width = (screenWidth * 0.7).toInt()
        params.height = (params.width * 1.8).toInt()
        content.layoutParams = params

        backgroundImage = findViewById(R.id.ry_iv_bg)
        // The background image gets the same size as the content area, so it covers the whole card
        // behind the other views.
        params = backgroundImage.layoutParams
        params.width = (screenWidth * 0.7).toInt()
        params.height = (params.width * 1.8).toInt()
        backgroundImage.layoutParams = params

        receiveButton = findViewById(R.id.ry_iv_receive)
        receiveButton.setOnClickListener(CallbackClickListener(callback))

        findViewById<View>(R.id.ry_iv_close).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                dismiss()
            }
        })

        applyWindowLayout()
    }

    /**
     * Looks the loader up in the registry on every call. The cast throws if that key holds
     * anything other than an IImageLoader.
     */
    private fun getImageLoader(): IImageLoader {
        return AppRegistry.getService("SERVICE_IMAGE_LOADER") as IImageLoader
    }

    private fun applyWindowLayout(){
        val dialogWindow = window
        // Window attributes are changed only when the window passes the utility's emptiness check.
        // Otherwise the dialog keeps its style's layout.
        if (!NullPointUtils.isEmpty(dialogWindow)){
            val lp = dialogWindow!!.attributes
            lp.width = (screenWidth * 0.7).toInt()
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.alpha = 1.0f
            lp.gravity = Gravity.CENTER
            dialogWindow.attributes = lp
        }

        // Tapping outside never closes the card, but the back key does.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }

    /**
     * Both images are centre-cropped with rounded corners of radius 10. If the card is already
     * visible it is dismissed and shown again, so it reappears with the new content.
     */
    fun showResponse(response: GetItemOfAdjustDetailResponse){
        detailId = response.DetailId
        getImageLoader().with().load(response.BackgroundImg).setTransform(CenterCrop(), GlideRoundTransform(10)).into(
            backgroundImage
        )
        getImageLoader().with().load(response.ButtonImg).setTransform(CenterCrop(), GlideRoundTransform(10)).into(
            receiveButton
        )
        timeText.text = response.PickTimeEndText

        if (isShowing) {
            dismiss()
        }
        show()
    }

    /**
     * Each tap is passed straight to the callback; the dialog stays open, so the caller decides
     * whether to dismiss it.
     */
    class CallbackClickListener(private val callback: CollectCallback) : OnSingleClickListener(){
        override fun onSingleClick(view: View) {
            callback.onReceive()
        }
    }

    class PointsClickListener(private val context : Context) : OnSingleClickListener(){
        override fun onSingleClick(view: View) {
            AppNavigator.openWebPage(context, WebUrls.surpriseIntegralListUrl, "无")
        }
    }

    class RuleClickListener(private val context : Context, private val dialog: ChargePointsDialog) : OnSingleClickListener(){
        override fun onSingleClick(view: View) {
            context.startActivity(ChargePointsRulePresenter.createIntent(context, dialog.detailId))
        }
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda.
     */
    fun interface CollectCallback{
        fun onReceive()
    }

}
