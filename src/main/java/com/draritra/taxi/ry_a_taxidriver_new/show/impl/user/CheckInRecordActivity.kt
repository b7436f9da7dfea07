/*
 * Shows check-in records through a CheckInRecordView that is built in onCreate and registered with
 * mvpDelegate in initDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityCheckInRecordBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.CheckInRecordView

class CheckInRecordActivity : RyBaseActivity() {

    private lateinit var binding: RyUserActivityCheckInRecordBinding

    private lateinit var view: CheckInRecordView

    override fun initDelegate() {
        mvpDelegate.add(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyUserActivityCheckInRecordBinding.inflate(layoutInflater)
        // Both the binding and the view are assigned before super.onCreate. initDelegate reads the
        // lateinit view, which throws if it is still unassigned.
        view = CheckInRecordView(this, binding)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
