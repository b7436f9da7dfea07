/*
 * Extends PermissionView with an order-detail callback and a dialog-dismiss callback.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;

public interface OrderDetailView extends PermissionView {
    void showOrderDetail(OrderInfoResponse order);

    /**
     * OrderPaymentView declares this same no-argument method.
     */
    void dismissDialog();
}
