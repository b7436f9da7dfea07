package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TaxiGetAppConfigResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.HomeStatisticsView
import com.briroria.draritra.coach.client.lib_net.BaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse

/**
 * Callback after fetching app config — caches response, updates view.
 * With [isCharge]=true it also shows loading while the request runs and
 * opens the settings dialog (initAppConfigDialog) when it finishes.
 */
class AppConfigCallback(
    private val isCharge: Boolean,
    private val presenter: MainPresenter
) :
    ProtocolCallback<BaseJsonResponse<TaxiGetAppConfigResponse?>>() {


    /** Called when request starts — show loading if [isCharge]. */
    override fun onRequestStart() {
        super.onRequestStart()
        // Loading is shown only for charge requests, and onResponse hides it under the same
        // condition, which keeps show and hide paired.
        if (this.isCharge) {
            (presenter.getView() as HomeStatisticsView).setLoading(true)
        }
    }

    /** Called on error — refreshes the view, cancels charge order if applicable. */
    override fun onError(msg: ErrorMsg?) {
        super.onError(msg)
        (presenter.getView() as HomeStatisticsView).showListeningAnimation()
        // With isCharge, the settings dialog opens on both error and success, so it follows every
        // outcome of the request.
        if (isCharge) {
            presenter.initAppConfigDialog()
        }
    }

    /** Called after response — hides loading. */
    override fun onResponse(
        protocol: BaseProtocol<*>?,
        response: HttpResponse?
    ) {
        super.onResponse(protocol, response)
        if (isCharge) {
            (presenter.getView() as HomeStatisticsView).hideLoading()
        }
    }

    override fun onSuccess(data: BaseJsonResponse<TaxiGetAppConfigResponse?>) {
        val result = data.getResult()
        // A null result skips caching and the view refresh, but the settings dialog below still
        // runs.
        if (result != null) {
            presenter.getGlobalConfig().setAppConfig(result)
            presenter.getView().showListeningAnimation()
        }
        if (isCharge) {
            presenter.initAppConfigDialog()
        }
    }

    /**
     * Errors show no toast; onError refreshes the view with showListeningAnimation instead.
     */
    override fun isSilent() = true
}
