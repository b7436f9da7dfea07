/*
 * Shows detection records through a DetectionRecordView that initDelegate creates from the binding
 * and hands to mvpDelegate. No reference to the view is kept.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityDetectionRecordBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.DetectionRecordView

class DetectionRecordActivity : RyBaseActivity() {

    private lateinit var binding: RyUserActivityDetectionRecordBinding

    override fun initDelegate() {
        mvpDelegate.add(DetectionRecordView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must stay ahead of super.onCreate, because initDelegate reads this lateinit binding,
        // which throws if it is unassigned.
        binding = RyUserActivityDetectionRecordBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
