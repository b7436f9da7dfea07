/*
 * Hosts a screen inflated from its generated binding and lets a VerifyAlipayAccountView,
 * registered in initDelegate, drive that layout.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityVerifyAlipayAccountBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.VerifyAlipayAccountView

class VerifyAlipayAccountActivity : RyBaseActivity() {

    private lateinit var binding: RyUserActivityVerifyAlipayAccountBinding

    /**
     * Reads the lateinit binding, so it only works once onCreate has inflated it.
     */
    override fun initDelegate() {
        mvpDelegate.add(VerifyAlipayAccountView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned ahead of super.onCreate so initDelegate can use the binding if the base class
        // calls it there.
        binding = RyUserActivityVerifyAlipayAccountBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
