/*
 * Inflates a binding, shows its root view and registers a WalletScreen built from the activity and
 * that binding with mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityWalletBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.WalletScreen

class WalletActivity : RyBaseActivity() {

    private lateinit var binding: RyUserActivityWalletBinding

    override fun initDelegate() {
        mvpDelegate.add(WalletScreen(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the WalletScreen in initDelegate receives an initialised
        // binding.
        binding = RyUserActivityWalletBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
