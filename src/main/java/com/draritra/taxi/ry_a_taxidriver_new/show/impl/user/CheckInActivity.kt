/*
 * Shows a check-in screen whose logic sits in a CheckInView registered with mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityCheckInBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.CheckInView

class CheckInActivity : RyBaseActivity() {

    private lateinit var binding: RyUserActivityCheckInBinding

    override fun initDelegate() {
        mvpDelegate.add(CheckInView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so the lateinit binding is set before base-class setup.
        // initDelegate passes it to the view.
        binding = RyUserActivityCheckInBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
