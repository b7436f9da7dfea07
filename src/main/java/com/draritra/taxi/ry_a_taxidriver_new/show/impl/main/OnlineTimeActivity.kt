/*
 * Hosts the online time screen. The binding is inflated before super.onCreate, and initDelegate
 * registers a new OnlineTimeView over it with the MVP delegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyMainActivityOnlineTimeBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view.OnlineTimeView

class OnlineTimeActivity : RyBaseActivity() {

    private lateinit var binding: RyMainActivityOnlineTimeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyMainActivityOnlineTimeBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

    }

    override fun initDelegate()
        = mvpDelegate.add(OnlineTimeView(this, binding))

}
