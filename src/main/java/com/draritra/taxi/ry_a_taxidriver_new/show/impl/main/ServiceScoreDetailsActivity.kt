/*
 * Hosts the service score details screen by registering a ServiceScoreDetailsView over the
 * inflated binding with the MVP delegate. The layout is set only after super.onCreate returns.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyMainActivityServiceScoreDetailsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view.ServiceScoreDetailsView

class ServiceScoreDetailsActivity : RyBaseActivity() {

    private lateinit var binding: RyMainActivityServiceScoreDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned first so that initDelegate can read this lateinit binding once the base setup
        // begins.
        binding = RyMainActivityServiceScoreDetailsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initDelegate()
            = mvpDelegate.add(ServiceScoreDetailsView(this, binding))
}
