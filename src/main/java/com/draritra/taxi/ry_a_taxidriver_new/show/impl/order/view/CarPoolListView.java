/*
 * Adds one callback to PermissionView that receives a whole CarPoolNoListResponse; OrderFeeView
 * declares the identical showCarPoolList signature.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;

public interface CarPoolListView extends PermissionView {
  void showCarPoolList(CarPoolNoListResponse carPoolList);
}
