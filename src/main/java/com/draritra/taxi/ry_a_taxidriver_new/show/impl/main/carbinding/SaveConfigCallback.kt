package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiSaveAppConfigRequest
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils

/**
 * Callback for saving app config — dismisses dialog, shows toast, updates cached config.
 */
class SaveConfigCallback(
    private val presenter: MainPresenter,
    private val request: TaxiSaveAppConfigRequest
) : LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<*>>() {

    override fun onSuccess(data: BaseJsonResponse<*>) {
        presenter.getLifecycleHelper()?.dismiss()
        ToastUtils.toastInCenter("保存成功！")
        // The cached config is changed in place. Only the five fields the request carries are
        // overwritten, and all other cached fields keep their values.
        presenter.getGlobalConfig().saveAppConfig(
            presenter.getGlobalConfig().getAppConfig().apply {
                this.setAutoGrapOrder(this@SaveConfigCallback.request.getAutoGrapOrder())
                this.setDynamicPrice(this@SaveConfigCallback.request.getDynamicPrice())
                this.setAcceptAssignment(this@SaveConfigCallback.request.getAcceptAssignment())
                this.setAppointmentVoiceReminder(this@SaveConfigCallback.request.getAppointmentVoiceReminder())
                this.setNavigationSdk(this@SaveConfigCallback.request.getNavigationSdk())
            }
        )
        // This runs after the save, so any read of the cached config sees the new values.
        presenter.reloadPlateNoList()
    }
}
