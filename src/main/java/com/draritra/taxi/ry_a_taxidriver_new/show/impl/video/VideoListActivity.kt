/*
 * Shows the video list screen by inflating its binding and registering a VideoListView built on it
 * with mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyVideoActivityVideoListBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.mvp.view.VideoListView

/**
 * 视频列表页面
 */
class VideoListActivity : RyBaseActivity() {
    private lateinit var binding: RyVideoActivityVideoListBinding

    override fun initDelegate() {
        mvpDelegate.add(VideoListView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, since initDelegate passes binding on and an unassigned
        // lateinit throws when read.
        binding = RyVideoActivityVideoListBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
