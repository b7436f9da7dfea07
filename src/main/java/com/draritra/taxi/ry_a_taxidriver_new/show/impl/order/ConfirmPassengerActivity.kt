/*
 * Hosts the passenger-confirmation screen: onCreate inflates the binding, initDelegate hands it
 * with the activity to ConfirmPassengerView through mvpDelegate, and the keyboard is requested
 * whenever the window gains focus.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order

import android.os.Bundle
import android.view.WindowManager
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOrderActivityConfirmPassengerBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view.ConfirmPassengerView

class ConfirmPassengerActivity : RyBaseActivity() {

    private lateinit var binding: RyOrderActivityConfirmPassengerBinding

    override fun initDelegate() {
        mvpDelegate.add(ConfirmPassengerView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must precede super.onCreate; initDelegate reads binding, and reading an unset lateinit
        // throws.
        binding = RyOrderActivityConfirmPassengerBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        setContentView(binding.root)
    }


}
