/*
 * Handles the confirm button of the registration failure dialog: it opens the driver info screen
 * through DriverInfoNavigator with the flag true, then closes the presenter's page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account

import com.draritra.taxi.ry_a_taxidriver_new.show.common.RegisterFailureDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.DriverInfoNavigator

//dialog的点击事件回调
internal class DialogConfirmListener(private val presenter: OutsideRegisterPresenter) :
    RegisterFailureDialog.FailureCallback {
    override fun onConfirm() {
        presenter.activityContext.startActivity(
            DriverInfoNavigator.createIntent(
                presenter.activityContext,
                true
            )
        )
        presenter.finishPage()
    }

}
