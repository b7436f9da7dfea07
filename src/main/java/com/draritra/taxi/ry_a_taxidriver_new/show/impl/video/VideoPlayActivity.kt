/*
 * Shows the video playback screen with portrait off and default ImmersionBar settings, registering
 * a VideoPlayView on its binding with mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyVideoActivityVideoPlayBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.mvp.view.VideoPlayView

/**
 * 视频播放页面
 */
class VideoPlayActivity : RyBaseActivity() {
    private lateinit var binding: RyVideoActivityVideoPlayBinding

    override fun initDelegate() {
        mvpDelegate.add(VideoPlayView(this, binding))
    }

    /**
     * Replaces the base class's bar setup with ImmersionBar's defaults for this activity.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyVideoActivityVideoPlayBinding.inflate(layoutInflater)
        // Set ahead of super.onCreate so it is already false while the base class creates the
        // activity.
        portrait = false
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
