/*
 * Shows the signing records screen by inflating its binding and registering a SigningRecordsView
 * built on it with mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyVideoActivitySigningRecordsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.mvp.view.SigningRecordsView

/**
 * 签收记录
 */
class SigningRecordsActivity : RyBaseActivity() {
    private lateinit var binding: RyVideoActivitySigningRecordsBinding

    override fun initDelegate() {
        mvpDelegate.add(SigningRecordsView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must precede super.onCreate: initDelegate hands binding to the view, and reading the
        // lateinit before assignment throws.
        binding = RyVideoActivitySigningRecordsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
