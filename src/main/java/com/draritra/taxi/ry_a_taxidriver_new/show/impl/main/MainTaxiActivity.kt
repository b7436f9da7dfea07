/*
 * Hosts the taxi version of the main screen through MainTaxiView and starts FloatingWindowService
 * on every creation. It tells the presenter when overlay permission comes back granted. A
 * two-press back gesture sends the task to the background instead of finishing it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyMainActivityMainTaxiBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.FloatingWindowService
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view.MainTaxiView
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R

class MainTaxiActivity : RyBaseActivity() {

    private lateinit var binding: RyMainActivityMainTaxiBinding
    /**
     * Stored so that onActivityResult can call its presenter; initDelegate registers this same
     * instance.
     */
    private lateinit var view: MainTaxiView
    private var lastBackPressTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyMainActivityMainTaxiBinding.inflate(layoutInflater)
        view = MainTaxiView(this, binding)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        startService(Intent(this, FloatingWindowService::class.java))
    }

    override fun initDelegate()
            = mvpDelegate.add(view)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 is handled. canDrawOverlays exists from API 23, so older devices
        // never call onOverlayPermissionGranted here.
        if (requestCode == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                view.presenter.onOverlayPermissionGranted()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only a hint updates lastBackPressTime. If the hint showed at 5000, a press at 6800
            // (gap 1800) backgrounds the task. A later press at 7100 is still measured from 5000
            // and backgrounds the task again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.toastInCenter(this.getString(R.string.ry_exit_hint))
                lastBackPressTime = System.currentTimeMillis()
            } else {
                //不销毁Activity
                moveTaskToBack(true)
            }
            // Returning true consumes the back key, so the default back handling in
            // super.onKeyDown does not run.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
