/*
 * Shows the marketing details screen: onCreate inflates the binding, and initDelegate registers a
 * MarketingDetailsView wrapping it with mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityMarketingDetailsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view.MarketingDetailsView

class MarketingDetailsActivity : RyBaseActivity() {

    private lateinit var binding: RyChargeActivityMarketingDetailsBinding

    override fun initDelegate() {
        mvpDelegate.add(MarketingDetailsView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned ahead of super.onCreate because initDelegate reads this lateinit binding, which
        // throws if it is still unset.
        binding = RyChargeActivityMarketingDetailsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }


}
