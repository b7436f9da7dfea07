/*
 * Reads the taxi setting dialog's current controls into a TaxiSaveAppConfigRequest and passes it
 * to the dialog's callback as the settings submitted on close.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiSaveAppConfigRequest
import framework.mobile.app.core.listener.OnSingleClickListener

class TaxiSettingCloseListener(private val autoGrapCB: CheckBox, private val instance: TaxiSettingDialog, private val autoDriverCB: CheckBox, private val orderVoiceCB: CheckBox, private val bd: RadioButton
) : OnSingleClickListener() {
    override fun onSingleClick(view: View) {
        val request = TaxiSaveAppConfigRequest()
        // Each checkbox maps to 1 when checked and 0 otherwise.
        request.autoGrapOrder = if (autoGrapCB.isChecked) 1 else 0
        request.dynamicPrice = if (instance.dynamicPriceCheckBox.isChecked) 1 else 0
        request.acceptAssignment = if (autoDriverCB.isChecked) 1 else 0
        request.appointmentVoiceReminder = if (orderVoiceCB.isChecked) 1 else 0
        // Only bd decides the value: checked gives 0. Anything else gives 1, including the case
        // where neither radio is checked.
        request.navigationSdk = if (bd.isChecked) 0 else 1
        // Nothing is sent while no callback is set, and this listener never dismisses the dialog.
        instance.callback?.onSettingsSavedOnClose(request)
    }
}
