/*
 * Shows a private-driver check-in screen handled by a CheckQrCodeSignInView, which initDelegate
 * builds from the binding and registers with mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityCheckInPrivateDriverBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.CheckQrCodeSignInView

class CheckInPrivateDriverActivity : RyBaseActivity() {

    private lateinit var binding: RyUserActivityCheckInPrivateDriverBinding

    override fun initDelegate() {
        mvpDelegate.add(CheckQrCodeSignInView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate. initDelegate reads this lateinit binding, and reading it
        // unassigned throws.
        binding = RyUserActivityCheckInPrivateDriverBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
