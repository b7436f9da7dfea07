/*
 * Handles the server's reply to the cancel request that OrderTripPresenter.cancelOrder sends. On
 * success it leaves the trip: it toasts the server message, closes the AMap route page, posts a
 * RecordingEvent with null, starts the at-work home screen and finishes the presenter's page. On
 * failure it shows the error text in a one-button dialog. No loading indicator is shown, and
 * onResponse dismisses the presenter's cancelDialog after the parent has handled the reply.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.amap.api.navi.AmapNaviPage;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.RecordingEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog;
import com.briroria.draritra.coach.client.lib_net.BaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class CancelOrderCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse> {
    final OrderTripPresenter presenter;

    CancelOrderCallback(OrderTripPresenter orderTripPresenter) {
        // orderTripPresenter.super() makes the given presenter the enclosing LoadingPresenter
        // instance of this inner callback, so the parent callback's loading and error handling act
        // on that presenter.
        orderTripPresenter.super();
        presenter = orderTripPresenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse beanResponse) {
        ToastUtils.toast(beanResponse.getMessage());
        AmapNaviPage.getInstance().exitRouteActivity();
        EventBus.getDefault().post(new RecordingEvent(null));
        // This is the same leave-the-trip sequence as OrderTripPresenter.exitToTrip. The home
        // screen is started before finishPage closes this page.
        presenter.getContext().startActivity(DriverHomePresenter.AtWorkCallback.createIntent(presenter.getContext()));
        presenter.finishPage();
    }

    @Override
    public boolean shouldShowLoading() {
        return false;
    }

    @Override
    public void onFailure(ErrorMsg errorMsg) {
        super.onFailure(errorMsg);
        new CommonDialog(presenter.getContext()).showWithButtons(null, errorMsg.getErrMsg(), "返回", null, false, null);
    }

    @Override
    public void onResponse(BaseProtocol httpProtocol, HttpResponse httpResponse) {
        super.onResponse(httpProtocol, httpResponse);
        // cancelOrder is reached only from the confirm button of cancelDialog, so cancelDialog
        // already exists when this runs.
        presenter.cancelDialog.dismiss();
    }
}
