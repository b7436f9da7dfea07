/*
 * Hosts the wash-car detail screen. It inflates the view binding, makes its root the content view,
 * and in initDelegate adds a WashCarDetailView, built from this activity and that binding, to the
 * base class's mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash

import android.os.Bundle

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyWashActivityWashCarDetailBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.view.WashCarDetailView

/**
 * 洗车详情页
 */
class WashCarDetailsActivity : RyBaseActivity() {

    private lateinit var binding: RyWashActivityWashCarDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // initDelegate reads binding, so it is inflated before super.onCreate in case the base
        // onCreate calls initDelegate.
        binding = RyWashActivityWashCarDetailBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initDelegate() {
        mvpDelegate.add(WashCarDetailView(this, binding))
    }
}
