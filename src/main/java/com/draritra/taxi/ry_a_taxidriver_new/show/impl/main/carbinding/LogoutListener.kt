/*
 * Handles the audit-fail dialog's two actions: logout posts a LogoutEvent on the default EventBus,
 * and resubmit starts the intent that DriverInfoNavigator.createIntent builds from the presenter's
 * context with true as its second argument.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LogoutEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.common.AuditFailDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.DriverInfoNavigator
import org.greenrobot.eventbus.EventBus

/** Audit fail dialog logout callback — triggers logout or navigates to driver info. */
class LogoutListener(private val presenter: MainPresenter) : AuditFailDialog.AuditFailListener {
    override fun onLogout() {
        EventBus.getDefault().post(LogoutEvent())
    }

    override fun onResubmit() {
        presenter.getContext().startActivity(
            DriverInfoNavigator.createIntent(
                presenter.getContext(), true
            )
        )
    }
}
