/*
 * Handles a successful order-detail load for OrderDetailPresenter by replacing its order and
 * rebuilding the fee list, voucher list and shown photos from the reply. Each fee's editability is
 * then set from use type, payment status and order status. The detail is shown in one of three
 * modes decided by the remaining drop-off list, and the photos are shown with or without the
 * add-photo marker. Last, it either loads the carpool pay order or clears the tip.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.OrderOtherFeeList;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

/**
 * Writes straight into the presenter's package-visible fields, so it must stay in the same package
 * as OrderDetailPresenter.
 */
class OrderInfoCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OrderInfoResponse>> {
    final OrderDetailPresenter presenter;

    OrderInfoCallback(OrderDetailPresenter presenter) {
        // presenter.super() binds this inner callback type of LoadingPresenter to the given
        // presenter.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<OrderInfoResponse> response) {
        // An empty result leaves all presenter state unchanged.
        if (!NullPointUtils.isEmpty(response.getResult())) {
            this.presenter.orderInfo = response.getResult();
            this.presenter.otherFeeList.clear();
            this.presenter.voucherUrlList.clear();
            this.presenter.imageList.clear();
            if (!NullPointUtils.isEmpty(this.presenter.orderInfo.getOrderOtherFeeList())) {
                // The server's fee list replaces the presenter's list, so later edits change those
                // response objects directly.
                this.presenter.otherFeeList = this.presenter.orderInfo.getOrderOtherFeeList();
                for (OrderOtherFeeList order : this.presenter.orderInfo.getOrderOtherFeeList()) {
                    // Voucher URLs are taken from the fees' certificate URLs, and the shown photos
                    // start as the same URLs.
                    if (!NullPointUtils.isEmpty(order.getCertificateUrl())) {
                        this.presenter.voucherUrlList.add(order.getCertificateUrl());
                    }
                }
                this.presenter.imageList.addAll(this.presenter.voucherUrlList);
            } else {
                // With no fees from the server, zeroed editable fees of types 1, 2 and 4 are
                // built; type 3 is skipped.
                for (int i = 1; i < 5; i++) {
                    if (i != 3) {
                        OrderOtherFeeList otherFee = new OrderOtherFeeList();
                        otherFee.setType(i);
                        otherFee.setTollFee(0.0d);
                        otherFee.setEdit(true);
                        this.presenter.otherFeeList.add(otherFee);
                    }
                }
            }
            ArrayList<OrderOtherFeeList> keptFees = new ArrayList<>();
            // Removes fee types 1 and 3, so the default list ends up with types 2 and 4 only.
            for (OrderOtherFeeList fee : this.presenter.otherFeeList) {
                if (!(fee.getType() == 1 || fee.getType() == 3)) {
                    keptFees.add(fee);
                }
            }
            this.presenter.otherFeeList.clear();
            this.presenter.otherFeeList.addAll(keptFees);
            // Use type 0 stays editable below status 10; other use types are locked once payment
            // status is "1", and otherwise are editable below status 11.
            if (this.presenter.orderInfo.getUseType() == 0) {
                for (OrderOtherFeeList fee : this.presenter.otherFeeList) {
                    fee.setEdit(this.presenter.orderInfo.getOrderStatus() < 10);
                }
            } else {
                for (OrderOtherFeeList fee : this.presenter.otherFeeList) {
                    if (this.presenter.orderInfo.getPaymentStatus().equals("1")) {
                        fee.setEdit(false);
                    } else {
                        fee.setEdit(this.presenter.orderInfo.getOrderStatus() < 11);
                    }
                }
            }
            this.presenter.getView().showOtherFees(this.presenter.otherFeeList, -1);
            this.presenter.updateTotalFee();
            // Zero or one drop-off left shows the full detail; several with source "55" also show
            // the carpool list; several otherwise show the next-destination hint and pass false.
            if (NullPointUtils.isEmpty(this.presenter.offAddressOrderList) || this.presenter.offAddressOrderList.size() <= 1) {
                this.presenter.getView().showOrderDetail(this.presenter.orderInfo, true, this.presenter.isTraveling || !NullPointUtils.isEmpty(this.presenter.carPoolInfo));
            } else if (this.presenter.orderInfo.getOrderSource().equals("55")) {
                this.presenter.getView().showOrderDetail(this.presenter.orderInfo, true, this.presenter.isTraveling || !NullPointUtils.isEmpty(this.presenter.carPoolInfo));
                this.presenter.getView().showCarPoolList(this.presenter.carPoolInfo);
            } else {
                this.presenter.getView().showError(this.presenter.getString(R.string.ry_order_slide_view_to_next_destination_hint));
                this.presenter.getView().showOrderDetail(this.presenter.orderInfo, false, this.presenter.isTraveling || !NullPointUtils.isEmpty(this.presenter.carPoolInfo));
            }
            // The add marker stays only while editing is allowed and at most two photos exist;
            // e.g. three vouchers make four entries, so the marker is removed.
            this.presenter.imageList.add(0, "DEFAULT_ADD");
            if (this.presenter.orderInfo.getUseType() == 0) {
                if (this.presenter.orderInfo.getOrderStatus() >= 10) {
                    this.presenter.imageList.remove("DEFAULT_ADD");
                    this.presenter.getView().showFeeItems(this.presenter.imageList, false);
                } else {
                    if (this.presenter.imageList.size() > 3) {
                        this.presenter.imageList.remove("DEFAULT_ADD");
                    }
                    this.presenter.getView().showFeeItems(this.presenter.imageList, true);
                }
            } else if (this.presenter.orderInfo.getPaymentStatus().equals("1")) {
                this.presenter.imageList.remove("DEFAULT_ADD");
                this.presenter.getView().showFeeItems(this.presenter.imageList, false);
            } else if (this.presenter.orderInfo.getOrderStatus() < 11) {
                if (this.presenter.imageList.size() > 3) {
                    this.presenter.imageList.remove("DEFAULT_ADD");
                }
                this.presenter.getView().showFeeItems(this.presenter.imageList, true);
            } else {
                this.presenter.imageList.remove("DEFAULT_ADD");
                this.presenter.getView().showFeeItems(this.presenter.imageList, false);
            }
            // Status 11 unpaid with use type 2 fetches the pay order to show as the tip; every
            // other case clears the tip.
            if (this.presenter.orderInfo.getOrderStatus() == 11 && this.presenter.orderInfo.getPaymentStatus().equals("0") && this.presenter.orderInfo.getUseType() == 2) {
                this.presenter.loadCarPoolPayOrder();
            } else {
                this.presenter.getView().showTip(null);
            }
        }
    }
}
