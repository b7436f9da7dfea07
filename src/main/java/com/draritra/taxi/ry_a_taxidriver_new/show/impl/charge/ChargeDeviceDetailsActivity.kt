/*
 * Shows the charging device details screen: the inflated binding goes to a new
 * DeviceDetailsViewImpl registered with the MVP delegate, and useDarkStatusBar returns true.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityStatusDetailsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view.DeviceDetailsViewImpl

/**
 * 设备详情页
 */
class ChargeDeviceDetailsActivity : RyBaseActivity() {

    private lateinit var binding: RyChargeActivityStatusDetailsBinding

    override fun initDelegate() {
        mvpDelegate.add(DeviceDetailsViewImpl(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated ahead of super.onCreate because initDelegate uses binding, and reading an
        // unassigned lateinit field throws.
        binding = RyChargeActivityStatusDetailsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun useDarkStatusBar(): Boolean {
        return true
    }
}
