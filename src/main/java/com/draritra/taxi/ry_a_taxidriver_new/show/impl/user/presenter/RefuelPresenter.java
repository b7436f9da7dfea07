/*
 * Handles the refuel screen's actions by opening web pages built from the configured base URL, the
 * user's authorization value and the device id. Scan-to-refuel first asks the server for the
 * driver's refuel info and leaves opening the page to RefuelInfoCallback. The other pages open
 * directly, and customer service is offered through a dial sheet.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetCurrentDriverRefuelInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetCurrentDriverRefuelInfoProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.MediaPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

import app.mvp.view.HostContext;

public class RefuelPresenter extends PermissionPresenter<PermissionView> implements MediaPresenter {

    public RefuelPresenter(@NonNull HostContext hostContext, BaseDialogView mBaseView) {
        super(hostContext, mBaseView);
    }

    @Override
    public void onViewCreated(Bundle saveInstanceState, View contentView) {
        super.onViewCreated(saveInstanceState, contentView);

    }

    /**
     * The authorization value must be at least 7 characters long, or substring throws; the other
     * web pages here receive it unchanged.
     */
    @Override
    public void openOilStations() {
        // the token is passed without the first 7 characters of the authorization value
        getContext().startActivity(WebPresenter.createUrlIntent(getContext(), getGlobalConfigData().getBaseUrl() + "/web/oils/h5/oilStation.html?token=" + getUserInfo().getUser().getAuthorization().substring(7) + "&deviceId=" + getGlobalConfig().getAppInfo().getDeviceId() + "&color=FE3E36&navigationUrl=toNavigation"));
    }

    @Override
    public void openScanRefuel() {
        GetCurrentDriverRefuelInfoRequest request = new GetCurrentDriverRefuelInfoRequest();
        request.setDeviceId(getGlobalConfig().getAppInfo().getDeviceId());
        // The device id goes in the request here and into the page URL later, when
        // RefuelInfoCallback builds it.
        new GetCurrentDriverRefuelInfoProtocol().request(request, new RefuelInfoCallback(RefuelPresenter.this));
    }

    // MediaPresenter
    @Override
    public void openRefuelRecords() {
        // Unlike openOilStations, this page puts the full authorization value into the token
        // parameter.
        getContext().startActivity(WebPresenter.createUrlIntent(getContext(), getGlobalConfigData().getBaseUrl() + "/web/energy/OrderList?token=" + getUserInfo().getUser().getAuthorization() + "&color=FE3E36&deviceId=" + getGlobalConfig().getAppInfo().getDeviceId()));
    }

    @Override
    public void callCustomerService() {
        // Offers a fixed customer-service number through a dial sheet.
        DialogUtils.showSingleDialSheet(getContext(), null, "555-0100");
    }
}
