/*
 * Extends PhotoUploadView with fee-screen callbacks: distance, order detail, totals, fee items,
 * tips, errors, notices, and a car-pool list.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PhotoUploadView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.OrderOtherFeeList;

import java.util.ArrayList;

public interface OrderFeeView extends PhotoUploadView {
    /**
     * Distance arrives as a double, matching OrderFeeListView's setTotalDistance.
     */
    void setTotalDistance(double distance);

    /**
     * This three-argument overload is distinct from OrderFeeListView's one-argument
     * showOrderDetail, so a class implementing both must write each.
     */
    void showOrderDetail(OrderInfoResponse order, boolean firstFlag, boolean secondFlag);

    void clearFees();

    /**
     * OrderPaymentView declares the same double-and-String signature.
     */
    void showTotalFee(double amount, String text);

    void setFeeVisible(boolean visible);

    void showFeeItems(ArrayList<String> items, boolean flag);

    void showTip(String tip);

    void setSecurityCenterVisible(boolean visible);

    /**
     * Same list-plus-int signature as in OrderFeeListView.
     */
    void showOtherFees(ArrayList<OrderOtherFeeList> fees, int value);

    void showError(String error);

    void showNotice(String notice);

    void showCarPoolList(CarPoolNoListResponse carPoolList);
}
