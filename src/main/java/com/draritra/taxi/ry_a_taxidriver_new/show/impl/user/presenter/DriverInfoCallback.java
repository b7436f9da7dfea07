/*
 * On a successful driver info request, formats the result's cancel time with
 * DateUtils.formatRemainingTime and shows it as the time left on the cancellation page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

class DriverInfoCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<GetDriverInfoResponse>> {
    final AccountCancellationPresenter presenter;

    DriverInfoCallback(AccountCancellationPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<GetDriverInfoResponse> response) {
        // A missing result leaves the time-left view unchanged, because there is no else branch to
        // clear or reset it.
        if (!NullPointUtils.isEmpty(response.getResult())) {
            presenter.getView().showTimeLeft(DateUtils.formatRemainingTime(response.getResult().getCancelTime()));
        }
    }
}
