/*
 * Adds one callback to PermissionView that receives a full OrderInfoResponse for display.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;

public interface OrderArrivalView extends PermissionView {
  void showArrival(OrderInfoResponse order);
}
