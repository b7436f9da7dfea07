/*
 * Finishes a save of the app settings: on success it closes the settings dialog, shows a centered
 * toast, copies the saved fields into the cached app config and refreshes the view. The cache is
 * filled from the request the client sent, and the response body is ignored.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiSaveAppConfigRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils

/**
 * Callback for saving app config — dismisses dialog, shows toast, updates cached config.
 */
class SaveConfigCallback(
    private val presenter: MainPresenter,
    private val request: TaxiSaveAppConfigRequest
) : ProtocolCallback<BaseJsonResponse<*>>() {

    override fun onSuccess(data: BaseJsonResponse<*>) {
        presenter.appConfigDialog?.dismiss()
        ToastUtils.toastInCenter("保存成功！")
        // apply changes the object that getAppConfig returns and passes that same object back to
        // setAppConfig, so only these five fields change.
        presenter.getGlobalConfig().setAppConfig(
            presenter.getGlobalConfig().getAppConfig().apply {
                this.autoGrapOrder = this@SaveConfigCallback.request.autoGrapOrder
                this.dynamicPrice = this@SaveConfigCallback.request.dynamicPrice
                this.acceptAssignment = this@SaveConfigCallback.request.acceptAssignment
                this.appointmentVoiceReminder = this@SaveConfigCallback.request.appointmentVoiceReminder
                this.navigationSdk = this@SaveConfigCallback.request.navigationSdk
            }
        )
        presenter.getView().showListeningAnimation()
    }
}
