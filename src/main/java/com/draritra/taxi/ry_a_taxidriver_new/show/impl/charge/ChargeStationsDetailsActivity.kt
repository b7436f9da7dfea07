/*
 * Hosts the charging-station detail screen: it inflates the view binding, makes its root the
 * content view, and registers a ChargeStationDetailView built on that binding with the base
 * activity's mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge

import android.os.Bundle

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityStationsDetailNewBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view.ChargeStationDetailView

class ChargeStationsDetailsActivity : RyBaseActivity() {

    private lateinit var binding: RyChargeActivityStationsDetailNewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the lateinit binding already exists when initDelegate
        // reads it.
        binding = RyChargeActivityStationsDetailNewBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }

    override fun initDelegate() {
        mvpDelegate.add(ChargeStationDetailView(this, binding))
    }
}
