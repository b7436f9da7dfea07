/*
 * Applies a fetched order to the presenter. It replaces orderInfo, fills feeList on first load or
 * locks it at status 10, then redraws the fees, details, total and hint. It runs after each
 * resume, manual refresh and expense submission, so feeList may already hold entries when it
 * arrives.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.OrderOtherFeeList;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

class RequestOrderInfoCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OrderInfoResponse>> {
    final CharterOrderDetailsPresenter presenter;

    RequestOrderInfoCallback(CharterOrderDetailsPresenter charterOrderDetailsPresenter) {
        charterOrderDetailsPresenter.super();
        presenter = charterOrderDetailsPresenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<OrderInfoResponse> orderInfoResponseBaseJsonResponse) {
        // An empty result leaves the presenter untouched.
        if (!NullPointUtils.isEmpty(orderInfoResponseBaseJsonResponse.getResult())) {
            presenter.orderInfo = orderInfoResponseBaseJsonResponse.getResult();
            // On first load the server's fee list is used when it has entries; otherwise defaults
            // are built.
            if (NullPointUtils.isEmpty(presenter.feeList)) {
                if (!NullPointUtils.isEmpty(presenter.orderInfo.getOrderOtherFeeList())) {
                    presenter.feeList = presenter.orderInfo.getOrderOtherFeeList();
                } else {
                    // Defaults are types 1 to 6, each at 0 and editable, plus type 9 only when the
                    // order has a multifunctional fee config. After the type-1 removal below, this
                    // leaves types 2 to 6, plus 9.
                    for (int i = 1; i < 7; i++) {
                        OrderOtherFeeList feeList = new OrderOtherFeeList();
                        feeList.setType(i);
                        feeList.setTollFee(0);
                        feeList.setEdit(true);
                        presenter.feeList.add(feeList);
                    }
                    if (!NullPointUtils.isEmpty(presenter.orderInfo.getMultifunctionalFeeConfigList())) {
                        OrderOtherFeeList feeList = new OrderOtherFeeList();
                        feeList.setType(9);
                        feeList.setTollFee(0);
                        feeList.setEdit(true);
                        presenter.feeList.add(feeList);
                    }
                }
            } else {
                // Once fees exist locally, they are replaced only at status 10: the server list,
                // when present, overrides local edits, every entry is locked, and the add-slot is
                // removed from the photos.
                if (presenter.orderInfo.getOrderStatus() == 10) {
                    if (presenter.orderInfo.getOrderOtherFeeList() != null) {
                        presenter.feeList = presenter.orderInfo.getOrderOtherFeeList();
                    }
                    for (OrderOtherFeeList feeList : presenter.feeList) {
                        feeList.setEdit(false);
                    }
                    presenter.photoUrls.remove("DEFAULT_ADD");
                    presenter.getView().showFeeItems(presenter.photoUrls, false);
                }
            }
            // Removes at most one type-1 entry; the break stops the iteration right after the
            // removal.
            for (OrderOtherFeeList feeList : presenter.feeList) {
                if (feeList.getType() == 1) {
                    presenter.feeList.remove(feeList);
                    break;
                }
            }
            presenter.getView().showOtherFees(presenter.feeList, -1);
            presenter.getView().showOrderDetail(presenter.orderInfo);
            // Total and hint are refreshed last because both read the new orderInfo, and the hint
            // also reads isLastDay.
            presenter.refreshTotalFee();
            presenter.showCompletionHint();
        }
    }
}
