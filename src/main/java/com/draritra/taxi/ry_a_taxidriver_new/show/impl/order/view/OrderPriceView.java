/*
 * Extends PhotoUploadView with an order-summary callback plus fee visibility and fee items.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PhotoUploadView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;

import java.util.ArrayList;

public interface OrderPriceView extends PhotoUploadView {
    /**
     * OrderTrackView declares the same OrderInfoResponse-and-boolean signature.
     */
    void showOrderSummary(OrderInfoResponse order, boolean flag);

    void setFeeVisible(boolean visible);

    void showFeeItems(ArrayList<String> items, boolean flag);
}
