/*
 * Shows the in-progress charging screen: the inflated binding goes to a new ChargingViewImpl
 * registered with the MVP delegate, and useDarkStatusBar returns true.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityChargingBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view.ChargingViewImpl

/**
 * 充电中
 */
class ChargeChargingActivity : RyBaseActivity() {

    private lateinit var binding: RyChargeActivityChargingBinding

    override fun initDelegate() {
        mvpDelegate.add(ChargingViewImpl(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must precede super.onCreate, since initDelegate passes binding on and a lateinit field
        // read before assignment throws.
        binding = RyChargeActivityChargingBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun useDarkStatusBar(): Boolean {
        return true
    }
}
