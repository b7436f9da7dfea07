/*
 * Shows a facial-detection result screen handled by a FacialDetectionResultView registered with
 * mvpDelegate, and overrides key handling so that only keys other than back reach the default
 * behaviour.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import android.view.KeyEvent

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityFacialDetectionResultBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.FacialDetectionResultView

class FacialDetectionResultActivity : RyBaseActivity() {

    private lateinit var binding: RyUserActivityFacialDetectionResultBinding

    override fun initDelegate() {
        mvpDelegate.add(FacialDetectionResultView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate. initDelegate reads this lateinit binding, which throws
        // if it is unassigned.
        binding = RyUserActivityFacialDetectionResultBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed so this page cannot be left with it
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true
        }
        // Every other key keeps the default Activity handling.
        return super.onKeyDown(keyCode, event)
    }
}
