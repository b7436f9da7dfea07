/*
 * Confirm dismisses the dialog, then posts a LogoutEvent on the default EventBus so subscribers
 * carry out the logout; cancel does nothing.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LogoutEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog
import org.greenrobot.eventbus.EventBus

class LogoutDialogListener(private val dialog: CommonDialog) :
    CommonDialog.CommonDialogListener {

    override fun onConfirm() {
        dialog.dismiss()
        EventBus.getDefault().post(LogoutEvent())
    }

    override fun onCancel() {}
}
