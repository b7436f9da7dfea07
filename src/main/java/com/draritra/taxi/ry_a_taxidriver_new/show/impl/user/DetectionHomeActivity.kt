/*
 * Shows a detection home screen handled by a DetectionHomeView, which initDelegate builds from the
 * binding and registers with mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityDetectionHomeActivityBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.DetectionHomeView

class DetectionHomeActivity : RyBaseActivity() {

    private lateinit var binding: RyUserActivityDetectionHomeActivityBinding

    override fun initDelegate() {
        mvpDelegate.add(DetectionHomeView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so the lateinit binding is already set when base-class
        // setup runs.
        binding = RyUserActivityDetectionHomeActivityBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
