/*
 * Extends PermissionView with an order-info callback and a message callback.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;

public interface OrderInfoView extends PermissionView {
  void showOrderInfo(OrderInfoResponse order);
  
  void showMessage(String message);
}
