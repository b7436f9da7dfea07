/*
 * Shows the signing detail screen with portrait turned off, inflating its binding and registering
 * a SigningDetailView on it with mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyVideoActivitySigningDetailBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.mvp.view.SigningDetailView

/**
 * 签收详情页面
 */

class SigningDetailActivity : RyBaseActivity() {
    private lateinit var binding: RyVideoActivitySigningDetailBinding

    override fun initDelegate() {
        mvpDelegate.add(SigningDetailView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyVideoActivitySigningDetailBinding.inflate(layoutInflater)
        // Set before super.onCreate so the value is already false while the base class creates the
        // activity.
        portrait = false
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
