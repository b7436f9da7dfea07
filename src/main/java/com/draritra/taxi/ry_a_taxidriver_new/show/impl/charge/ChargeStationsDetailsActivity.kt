package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge

import android.os.Bundle

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityStationsDetailBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view.ChargeStationsDetailsView

class ChargeStationsDetailsActivity : RyBaseActivity() {

    private lateinit var binding: RyChargeActivityStationsDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflate first: initDelegate passes binding to the view, and an uninitialised lateinit
        // would throw if read during super.onCreate.
        binding = RyChargeActivityStationsDetailBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }

    override fun initDelegate() {
        getDelegateManager().addDelegate(ChargeStationsDetailsView(this, binding))
    }
}
