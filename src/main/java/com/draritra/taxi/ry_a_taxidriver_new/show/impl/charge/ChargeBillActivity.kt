/*
 * Shows the charge bill screen: the inflated binding goes to a new ChargeBillViewImpl that is
 * registered with the MVP delegate, and useDarkStatusBar returns true.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityChargeBillBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view.ChargeBillViewImpl

/**
 * 充电账单
 */
class ChargeBillActivity : RyBaseActivity() {

    private lateinit var binding: RyChargeActivityChargeBillBinding

    override fun initDelegate() {
        mvpDelegate.add(ChargeBillViewImpl(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate because initDelegate reads binding, and an unassigned
        // lateinit field throws when read.
        binding = RyChargeActivityChargeBillBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun useDarkStatusBar(): Boolean {
        return true
    }
}
