/*
 * Hosts the order income flow screen, building an OrderIncomeFlowView over the inflated binding
 * and handing that same instance to the MVP delegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyMainActivityFlowDetailsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view.OrderIncomeFlowView

class FlowDetailsActivity : RyBaseActivity() {

    private lateinit var binding: RyMainActivityFlowDetailsBinding
    private lateinit var view: OrderIncomeFlowView

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyMainActivityFlowDetailsBinding.inflate(layoutInflater)
        // Both lateinit fields are set before super.onCreate, so initDelegate finds view ready
        // whenever the base setup calls it.
        view = OrderIncomeFlowView(this, binding)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

    }

    override fun initDelegate()
        = mvpDelegate.add(view)
}
