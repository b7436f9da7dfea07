/*
 * Shows the violation video playback screen with portrait off and ImmersionBar defaults,
 * registering a ViolationVideoPlayView on its binding with mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyVideoActivityViolationVideoPlayBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.mvp.view.ViolationVideoPlayView

class ViolationVideoPlayActivity : RyBaseActivity() {
    private lateinit var binding: RyVideoActivityViolationVideoPlayBinding

    override fun initDelegate() {
        mvpDelegate.add(ViolationVideoPlayView(this, binding))
    }

    /**
     * Overrides the base class's bar setup with ImmersionBar's default settings for this activity.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so binding is already set if initDelegate runs from
        // there.
        binding = RyVideoActivityViolationVideoPlayBinding.inflate(layoutInflater)
        portrait = false
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
