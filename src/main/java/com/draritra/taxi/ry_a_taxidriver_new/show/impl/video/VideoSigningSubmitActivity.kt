/*
 * Shows the video signing submit screen: inflates its binding, registers a SigningSubmitView on it
 * with mvpDelegate, then forces landscape.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyVideoActivitySigningSubmitBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.mvp.view.SigningSubmitView

/**
 * 视频签收提交页面
 */
class VideoSigningSubmitActivity : RyBaseActivity() {
    private lateinit var binding: RyVideoActivitySigningSubmitBinding

    override fun initDelegate() {
        mvpDelegate.add(SigningSubmitView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyVideoActivitySigningSubmitBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Applied after the content view; from portrait this is a configuration change, which
        // recreates the activity and reruns onCreate unless the manifest handles it.
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE //强制为横屏
    }
}
