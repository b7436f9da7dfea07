/*
 * Answers the renewal check started by confirmCost and picks the next step: a renewal prompt, an
 * early-return notice, or direct expense submission. Both prompts lead to submitExpenses through
 * confirmRenewal.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.GetOrderRenewalResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

/**
 * Handles the renewal check. isLastDay is updated first, so the completion hint and finishOrder
 * use the server value.
 */
class RenewalCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<GetOrderRenewalResponse>> {
    final CharterOrderDetailsPresenter presenter;

    RenewalCallback(CharterOrderDetailsPresenter charterOrderDetailsPresenter) {
        // Supplies the presenter as enclosing instance of the inherited inner callback class.
        charterOrderDetailsPresenter.super();
        presenter = charterOrderDetailsPresenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<GetOrderRenewalResponse> getOrderRenewalResponseBaseJsonResponse) {
        // An empty result stops the chain: isLastDay stays unchanged and nothing is submitted.
        if (!NullPointUtils.isEmpty(getOrderRenewalResponseBaseJsonResponse.getResult())) {
            presenter.isLastDay = getOrderRenewalResponseBaseJsonResponse.getResult().isLastDay();
            // Renewal days take priority. When both counts are positive, the renewal prompt shows
            // first and RenewalDialogListener queues the early-return notice after it.
            if (getOrderRenewalResponseBaseJsonResponse.getResult().getRenewalDays() > 0) {
                DialogUtils.showConfirmAlert("提醒", "您好，本订单的客户已做了续期" +
                        getOrderRenewalResponseBaseJsonResponse.getResult().getRenewalDays() + "天的申请\n请按最新行程进行，详情可咨询线下调度人员。", presenter.getContext(), new RenewalDialogListener(this, getOrderRenewalResponseBaseJsonResponse));
            } else if (getOrderRenewalResponseBaseJsonResponse.getResult().getInAdvanceDays() > 0) {
                presenter.showRenewalTip(getOrderRenewalResponseBaseJsonResponse.getResult().getInAdvanceDays());
            } else {
                presenter.submitExpenses();
            }
        }
    }
}
