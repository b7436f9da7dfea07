/*
 * Shows the points rule screen: the inflated binding goes to a new ChargePointsRuleView registered
 * with the MVP delegate, and useDarkStatusBar returns true.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityPointsRuleBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view.ChargePointsRuleView

/**
 * 积分规则
 */
class ChargePointsRuleActivity : RyBaseActivity() {

    private lateinit var binding: RyChargeActivityPointsRuleBinding

    override fun initDelegate() {
        mvpDelegate.add(ChargePointsRuleView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate because initDelegate reads binding, and reading an
        // unassigned lateinit field throws.
        binding = RyChargeActivityPointsRuleBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun useDarkStatusBar(): Boolean {
        return true
    }
}
