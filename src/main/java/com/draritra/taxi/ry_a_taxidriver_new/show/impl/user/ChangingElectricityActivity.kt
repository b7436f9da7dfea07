/*
 * Shows a changing-electricity screen driven by a ChangingElectricityView that the base class
 * receives through mvpDelegate. It also calls the view's hideIdCardKeyboard on touches that no
 * view consumed.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import android.view.MotionEvent

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityChangingElectricityBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.ChangingElectricityView
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils

class ChangingElectricityActivity : RyBaseActivity() {

    private lateinit var binding: RyUserActivityChangingElectricityBinding

    private lateinit var view: ChangingElectricityView

    override fun initDelegate() {
        mvpDelegate.add(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyUserActivityChangingElectricityBinding.inflate(layoutInflater)
        view = ChangingElectricityView(this, binding)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Activity.onTouchEvent only runs for touches no view consumed, so tapping an empty area
        // while something has focus calls hideIdCardKeyboard before the default handling.
        if (!NullPointUtils.isEmpty(currentFocus)) {
            view.hideIdCardKeyboard()
        }
        return super.onTouchEvent(event)
    }
}
