/*
 * Shows the charging home screen: the inflated binding goes to a new ChargeMainView registered
 * with the MVP delegate. The status bar is set up through ImmersionBar instead of
 * useDarkStatusBar.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityMainBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view.ChargeMainView

/**
 * 充电首页
 */
class ChargeMainActivity: RyBaseActivity() {

    private lateinit var binding: RyChargeActivityMainBinding

    override fun initDelegate() {
        mvpDelegate.add(ChargeMainView(this, binding))
    }

    override fun initImmersionBar() {
        // ImmersionBar applies dark status bar icons and text to this activity's window when init
        // is called.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate because initDelegate reads binding, and a lateinit field
        // throws if read unassigned.
        binding = RyChargeActivityMainBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
