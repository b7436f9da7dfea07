/*
 * Hosts the main driver screen through MainView and starts FloatingWindowService on every
 * creation. When overlay permission comes back granted, it asks the presenter to retry going on
 * duty. A quick second back press sends the task to the background instead of finishing it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyMainActivityMainBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.FloatingWindowService
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view.MainView
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R

class MainActivity : RyBaseActivity() {

    private lateinit var binding: RyMainActivityMainBinding
    /**
     * Kept as a field so that onActivityResult can reach its presenter; initDelegate registers
     * this same instance.
     */
    private lateinit var view: MainView
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means no press yet.
     */
    private var lastBackPressTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyMainActivityMainBinding.inflate(layoutInflater)
        view = MainView(this, binding)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        startService(Intent(this, FloatingWindowService::class.java))

    }

    override fun initDelegate()
        = mvpDelegate.add(view)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 is handled. canDrawOverlays exists from API 23, so older devices
        // skip the retry.
        if (requestCode == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                view.presenter.retryGoOnDuty()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back presses use a 2000 ms window. If the hint showed at 10000, a press at 11500
            // (gap 1500) backgrounds the task, while a press at 12500 (gap 2500) shows the hint
            // again. The first press always shows the hint because the time starts at 0.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.toastInCenter(this.getString(R.string.ry_exit_hint))
                lastBackPressTime = System.currentTimeMillis()
            } else {
                //不销毁Activity
                moveTaskToBack(true)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
