/*
 * Shows the charging station environment screen. It registers a ChargeStationEnvironmentView on
 * the inflated binding with mvpDelegate and answers true to the base class's dark status bar hook.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityChargeStationEnvironmentBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view.ChargeStationEnvironmentView

class ChargeStationEnvironmentActivity : RyBaseActivity() {

    private lateinit var binding: RyChargeActivityChargeStationEnvironmentBinding

    override fun initDelegate() {
        mvpDelegate.add(ChargeStationEnvironmentView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so that the lateinit binding is set for initDelegate,
        // which reads it. Reading it while unset throws UninitializedPropertyAccessException.
        binding =
            RyChargeActivityChargeStationEnvironmentBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun useDarkStatusBar(): Boolean = true
}
