/*
 * Shows the new charging station detail screen. onCreate inflates the binding, initDelegate
 * registers a ChargeStationDetailView on it, and initImmersionBar configures the status bar.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityStationsDetailNewBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view.ChargeStationDetailView

class ChargeStationsDetailsNewActivity : RyBaseActivity() {
    private lateinit var binding: RyChargeActivityStationsDetailNewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, since initDelegate reads this lateinit binding and
        // would throw if it were unset.
        binding = RyChargeActivityStationsDetailNewBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initDelegate() {
        mvpDelegate.add(ChargeStationDetailView(this,binding))
    }

    /**
     * Switches the status bar to dark text through ImmersionBar; init then applies the setting.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }
}
