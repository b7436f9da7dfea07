/*
 * Shows the invitation screen and sends the back key to its presenter. onCreate builds
 * InvitedActivityView before the base lifecycle, so initDelegate registers that same instance with
 * mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge

import android.os.Bundle
import android.view.KeyEvent
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityInvitedBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view.InvitedActivityView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeSettingView

class InvitedActivity : RyBaseActivity() {
    private lateinit var view: InvitedActivityView
    private lateinit var binding : RyChargeActivityInvitedBinding

    override fun initDelegate() {
        mvpDelegate.add(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyChargeActivityInvitedBinding.inflate(layoutInflater)
        // Created here, before super.onCreate, because both initDelegate and onKeyDown use this
        // lateinit field, so it has to exist first.
        view = InvitedActivityView(this,binding)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // The back key is consumed here. The presenter must implement ChargeSettingView, or
            // the cast throws ClassCastException. Returning true keeps super.onKeyDown from
            // handling the key, so goBack alone decides what back does.
            KeyEvent.KEYCODE_BACK -> {
                (view.presenter as ChargeSettingView).goBack()
                return true
            }
            else -> super.onKeyDown(keyCode, event)

        }
    }
}
