/*
 * Hosts the screen for submitting a wash signing, locked to landscape. It inflates the view
 * binding, sets its root as content, and in initDelegate adds a SigningSubmitView, built from this
 * activity and the binding, to mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash

import android.content.pm.ActivityInfo
import android.os.Bundle

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyWashActivitySigningSubmitBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.view.SigningSubmitView

class WashSigningSubmitActivity : RyBaseActivity() {

    private lateinit var binding: RyWashActivitySigningSubmitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate, because initDelegate reads binding.
        binding = RyWashActivitySigningSubmitBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Setting landscape here can make the system rotate and recreate the activity when it
        // opens in portrait, which runs onCreate again.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun initDelegate() {
        mvpDelegate.add(SigningSubmitView(this, binding))
    }

}
