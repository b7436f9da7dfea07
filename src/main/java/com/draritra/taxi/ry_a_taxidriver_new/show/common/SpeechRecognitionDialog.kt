/*
 * Shows a modal panel while speech recognition runs, with an animated volume GIF, status texts for
 * the chosen language and a stop button. The layout, the GIF and the stop handler are set up once
 * in init. showRecognition then swaps the texts and the stop icon for the requested language and
 * stores the callback. The back key and outside touches cannot cancel the dialog, so the stop
 * button is its only built-in exit. The stop button notifies the callback and then dismisses.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.briroria.draritra.coach.client.lib_img.IImageLoader
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * @Description 司机端语音识别悬浮窗
 */

class SpeechRecognitionDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    /**
     * Screen width in pixels, read in init. It is 0 when no window was available.
     */
    private var screenWidth = 0
    /** 识别中 */
    private lateinit var beingRecognizedText: TextView
    /** 识别中提示 */
    private lateinit var beingRecognizedHintText: TextView
    /** 结束识别按钮 */
    private lateinit var stopButton: ImageView
    /** 结束识别时回调 */
    private var callback: RecognitionStopCallback? = null

    init {
        val dm = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(dm)
        }
        screenWidth = dm.widthPixels

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_speech_recognition)

        beingRecognizedText = findViewById(R.id.ry_tv_being_recognized)
        beingRecognizedHintText = findViewById(R.id.ry_tv_being_recognized_hint)
        // The loader is fetched from AppRegistry, and setIsGif(true) is set before the volume
        // animation drawable is loaded into its view.
        getImageLoader().with()
            .setIsGif(true)
            .load(R.drawable.ry_user_gif_volume)
            .into(findViewById<ImageView>(R.id.ry_iv_volume_gif))
        stopButton = findViewById<ImageView>(R.id.ry_iv_stop)
        stopButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                // The callback runs before dismiss. It is null, and skipped, if showRecognition
                // was never called.
                callback?.onStop()
                dismiss()
            }
        })

        setupWindow()
    }

    private fun setupWindow() {
        val win = window
        if (!NullPointUtils.isEmpty(win)) {
            val attributes = win!!.attributes
            // Example: a 1080-pixel-wide screen gives (1080 * 0.8).toInt() = 864.
            attributes.width  = (screenWidth * 0.8).toInt()
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.alpha = 1f
            attributes.gravity = Gravity.CENTER
            win.attributes = attributes
        }

        setCanceledOnTouchOutside(false)
        // Neither the back key nor an outside touch closes it. Only the stop button or an external
        // dismiss call does.
        setCancelable(false)
    }

    /**
     * 显示
     * @param [language] 识别语言（1: 中文，其他: 英文）
     */
    fun showRecognition(language: Int, callback: RecognitionStopCallback) {
        // Any value other than 1, for example 0 or 2, selects the English strings and the other
        // stop icon.
        beingRecognizedText.text = context.getString(if (language == 1) R.string.ry_user_tv_being_recognized_zh else R.string.ry_user_tv_being_recognized_en)
        beingRecognizedHintText.text = context.getString(if (language == 1) R.string.ry_user_tv_being_recognized_hint_zh else R.string.ry_user_tv_being_recognized_hint_en)
        stopButton.setImageResource(if (language == 1) R.drawable.ry_user_ic_stop_recognition_driver else R.drawable.ry_user_ic_stop_recognition_passenger)
        // Replaces any earlier callback, so only the most recent caller receives onStop.
        this.callback = callback
        // When the dialog is already visible, the texts, icon and callback are updated in place
        // and show() is skipped.
        if (isShowing) return
        show()
    }

    /** 语音识别结束回调 */
    interface RecognitionStopCallback {
        fun onStop()
    }

    private fun getImageLoader(): IImageLoader {
        // The registry result is cast directly, so a service of another type throws
        // ClassCastException here.
        return AppRegistry.getService("SERVICE_IMAGE_LOADER") as IImageLoader
    }
}
