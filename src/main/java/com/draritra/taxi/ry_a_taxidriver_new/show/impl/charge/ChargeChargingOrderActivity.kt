/*
 * Hosts the charging-in-progress screen: it inflates the view binding, shows it, and hands the
 * binding to ChargingViewImpl, which is registered with the base activity's mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge

import android.os.Bundle

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityChargingBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view.ChargingViewImpl

//充电中
class ChargeChargingOrderActivity : RyBaseActivity() {

    private lateinit var binding: RyChargeActivityChargingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // initDelegate reads the lateinit binding, which throws if read before this assignment, so
        // the binding is inflated ahead of super.onCreate for anything the base class calls while
        // creating.
        binding = RyChargeActivityChargingBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }

    override fun initDelegate() {
        mvpDelegate.add(ChargingViewImpl(this, binding))
    }
}
