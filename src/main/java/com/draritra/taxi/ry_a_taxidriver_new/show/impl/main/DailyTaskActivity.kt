/*
 * Hosts the daily task screen. It inflates the binding, builds a DailyTaskView on it and registers
 * that view with the MVP delegate. It also colors the status bar placeholder before ImmersionBar
 * applies its settings.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main

import android.graphics.Color
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyMainActivityDailyTaskBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view.DailyTaskView

class DailyTaskActivity : RyBaseActivity() {

    private lateinit var binding: RyMainActivityDailyTaskBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned ahead of super.onCreate so that initDelegate can read this lateinit binding
        // during the base setup.
        binding = RyMainActivityDailyTaskBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

    }

    override fun initDelegate()
        = mvpDelegate.add(DailyTaskView(this, binding))

    override fun initImmersionBar() {
        with(ImmersionBar.with(this)) {
            statusBarView.setBackgroundColor(Color.parseColor("#3B7AFF"))
            statusBarView(statusBarView)
            // init applies the configured settings, so it has to follow the calls that configure
            // them.
            init()
        }
    }
}
