/*
 * Shows the terminal taxi order details. onCreate inflates the binding and builds
 * OrderDetailsView2 from it before super.onCreate, and initDelegate only adds that ready view to
 * mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOrderActivityTaxiTerminalOrderDetailsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view.OrderDetailsView2

class TaxiOrderDetailsTerminalActivity : RyBaseActivity() {

    private lateinit var binding: RyOrderActivityTaxiTerminalOrderDetailsBinding
    private lateinit var view: OrderDetailsView2

    override fun initDelegate() {
        mvpDelegate.add(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyOrderActivityTaxiTerminalOrderDetailsBinding.inflate(layoutInflater)
        // Must exist before super.onCreate, since initDelegate adds view and an unset lateinit
        // throws.
        view = OrderDetailsView2(this, binding)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
