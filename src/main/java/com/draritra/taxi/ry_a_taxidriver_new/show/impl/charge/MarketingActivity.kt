/*
 * Shows the marketing list screen by inflating its binding and registering a MarketingListView
 * built on it with mvpDelegate. It overrides no status bar hook.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityMarketingBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view.MarketingListView

class MarketingActivity : RyBaseActivity() {

    private lateinit var binding: RyChargeActivityMarketingBinding

    override fun initDelegate() {
        mvpDelegate.add(MarketingListView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so the lateinit binding is set before the base lifecycle
        // can reach initDelegate.
        binding = RyChargeActivityMarketingBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
