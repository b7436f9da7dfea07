/*
 * Handles the carpool-number lookup after a tap on the do order list. On success with a non-null
 * result it caches the returned work status and opens the order grab screen with that result. On
 * one specific error code it asks the view to reload the list, and a missing result does nothing.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderGrabPresenter;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

class DoCarPoolNoListCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<CarPoolNoListResponse>> {
    final DoOrderPresenterImpl owner;

    DoCarPoolNoListCallback(DoOrderPresenterImpl owner) {
        // owner.super() supplies the enclosing LoadingPresenter instance that the inner callback
        // class requires.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onError(ErrorMsg errorMsg) {
        // Base error handling runs first for every error code.
        super.onError(errorMsg);
        // the order can no longer be taken, so the list is reloaded
        if (errorMsg.getErrCode() == 2630) {
            this.owner.getView().reloadOrders();
        }
    }

    @Override
    public void onSuccess(BaseJsonResponse<CarPoolNoListResponse> response) {
        if (!NullPointUtils.isEmpty(response.getResult())) {
            // Same key that onItemClick reads, so the next tap is gated by this status.
            AppRegistry.getPreferences().put(R.string.ry_sp_user_work_status, response.getResult().getWorkStatus());
            this.owner.getContext().startActivity(OrderGrabPresenter.createIntent(this.owner.getContext(), response.getResult()));
        }
    }
}
