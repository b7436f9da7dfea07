/*
 * Opens the refuel authorisation web page once the current driver's refuel info arrives. The URL
 * query carries the full authorization value, the device id and the first service's value.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetCurrentDriverRefuelInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

class RefuelInfoCallback extends RefuelPresenter.LoadingProtocolCallback<BaseJsonResponse<GetCurrentDriverRefuelInfoResponse>> {
    final RefuelPresenter presenter;

    RefuelInfoCallback(RefuelPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<GetCurrentDriverRefuelInfoResponse> body) {
        // An empty result opens nothing. A non-empty result must carry at least one service entry,
        // since only the first is read with get(0) and an empty list would throw.
        if (!NullPointUtils.isEmpty(body.getResult())) {
            presenter.getContext().startActivity(WebPresenter.createUrlIntent(presenter.getContext(), presenter.getGlobalConfigData().getBaseUrl() + "/web/energy/Author?token=" + presenter.getUserInfo().getUser().getAuthorization() + "&color=FE3E36&deviceId=" + presenter.getGlobalConfig().getAppInfo().getDeviceId() + "&serviceId=" + body.getResult().getServiceList().get(0).getValue()));
        }
    }
}
