/*
 * Extends PhotoUploadView with fee-screen callbacks for distance, order detail, fee items, other
 * fees, visibility toggles, and messages.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PhotoUploadView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.OrderOtherFeeList;

import java.util.ArrayList;

/**
 * This is close to OrderFeeView, but the one-argument showOrderDetail keeps the two
 * from overlapping completely.
 */
public interface OrderFeeListView extends PhotoUploadView {
    void setTotalDistance(double distance);

    void showOrderDetail(OrderInfoResponse order);

    void setFeeVisible(boolean visible);

    void showFeeItems(ArrayList<String> items, boolean flag);

    void setSecurityCenterVisible(boolean visible);

    /**
     * Takes the extra fee list plus an int; OrderFeeView declares the same signature.
     */
    void showOtherFees(ArrayList<OrderOtherFeeList> fees, int value);

    /**
     * showMessage(String) also appears in CarPoolAddressView and OrderInfoView, so one body can
     * serve any of them.
     */
    void showMessage(String message);
}
