/*
 * Hosts the wash signing screen. It inflates the view binding, sets its root as content, and in
 * initDelegate adds a SigningView, built from this activity and the binding, to mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash

import android.os.Bundle

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyWashActivitySigningBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.view.SigningView

class WashSigningActivity : RyBaseActivity() {

    private lateinit var binding: RyWashActivitySigningBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate, because initDelegate reads binding.
        binding = RyWashActivitySigningBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initDelegate() {
        mvpDelegate.add(SigningView(this, binding))
    }

}
