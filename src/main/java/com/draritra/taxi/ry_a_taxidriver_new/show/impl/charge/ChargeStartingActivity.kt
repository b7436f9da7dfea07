/*
 * Shows the charge starting screen. It registers a ChargeStartingView on the inflated binding with
 * mvpDelegate and sets up the status bar through ImmersionBar.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityStartingBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view.ChargeStartingView

class ChargeStartingActivity : RyBaseActivity() {

    private lateinit var binding: RyChargeActivityStartingBinding

    override fun initDelegate() {
        mvpDelegate.add(ChargeStartingView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate because initDelegate reads this lateinit binding, and
        // that read throws if the binding is still unset.
        binding = RyChargeActivityStartingBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Applies only ImmersionBar's defaults, without the dark status bar font that the other
     * screens here request.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .init()
    }
}
