/*
 * A dialog built in code holds one image and a close mark. showAds stores the list and starts at
 * position 0. showAd loads each image through the image loader service, shows the dialog if it is
 * hidden, and reports the ad to the listener. index holds the ad currently on screen, and the tap
 * and close handlers both read it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.briroria.draritra.coach.client.lib_img.IImageLoader
import com.briroria.ruyuetripdriver.R
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetTopMarketingConfigsResponse

/**
 * The pop-up of marketing ads: one ad image at a time. Tapping the image follows the ad and
 * closes the pop-up; the close mark moves on to the next ad, and past the last one it closes.
 */
class AdDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {
    private val imageView = ImageView(context)
    private var ads: List<GetTopMarketingConfigsResponse> = emptyList()
    private var index = 0
    private var listener: AdDialogListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val close = TextView(context)
        close.text = "✕"
        close.textSize = 24f
        close.setTextColor(Color.WHITE)
        close.gravity = Gravity.CENTER
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        imageView.adjustViewBounds = true
        root.addView(imageView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(close)
        setContentView(root)
        // Only an outside touch is blocked; setCancelable is not called, so back still closes the
        // dialog.
        setCanceledOnTouchOutside(false)
        imageView.setOnClickListener {
            // getOrNull keeps a tap on an empty list from throwing, and the dialog closes either
            // way.
            ads.getOrNull(index)?.let { listener?.onAdJump(it) }
            dismiss()
        }
        close.setOnClickListener {
            ads.getOrNull(index)?.let { listener?.onAdClose(it) }
            // For example, with three ads, close on index 2 calls showAd(3), which dismisses.
            showAd(index + 1)
        }
    }

    fun setAdListener(listener: AdDialogListener?) {
        this.listener = listener
    }

    fun showAds(list: List<GetTopMarketingConfigsResponse>) {
        ads = list
        showAd(0)
    }

    private fun showAd(position: Int) {
        // An empty list dismisses at once, shows nothing and never calls the listener.
        if (position >= ads.size) {
            dismiss()
            return
        }
        index = position
        (AppRegistry.getService("SERVICE_IMAGE_LOADER") as IImageLoader).with().load(ads[position].ImageUrl).into(imageView)
        // Only the first ad opens the dialog; later ads replace the image in the dialog that is
        // already open.
        if (!isShowing) {
            show()
        }
        listener?.onAdShown(ads[position])
    }

    /**
     * Told when an ad is shown, followed (tapped) or closed; each defaults to nothing.
     */
    open class AdDialogListener {
        open fun onAdShown(data: GetTopMarketingConfigsResponse) {}
        open fun onAdJump(data: GetTopMarketingConfigsResponse) {}
        open fun onAdClose(data: GetTopMarketingConfigsResponse) {}
    }
}
