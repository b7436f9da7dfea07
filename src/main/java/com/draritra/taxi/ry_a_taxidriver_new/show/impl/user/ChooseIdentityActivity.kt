/*
 * Shows an identity-choice screen handled by a ChooseIdentityView registered with mvpDelegate, and
 * replaces the base class's status-bar setup with its own.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle

import com.gyf.immersionbar.ImmersionBar
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityChooseIdentityBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.ChooseIdentityView

class ChooseIdentityActivity : RyBaseActivity() {

    private lateinit var binding: RyUserActivityChooseIdentityBinding

    override fun initDelegate() {
        mvpDelegate.add(ChooseIdentityView(this, binding))
    }

    override fun initImmersionBar() {
        // Applies ImmersionBar with default settings only and does not call super, so any
        // base-class bar setup is skipped.
        ImmersionBar.with(this).init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyUserActivityChooseIdentityBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
