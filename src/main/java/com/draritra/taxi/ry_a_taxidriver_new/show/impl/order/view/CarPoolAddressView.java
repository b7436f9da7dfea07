/*
 * Extends PermissionView with two callbacks: one takes a car-pool response together with its
 * address list, the other takes a plain message string.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.bean.AddressInfo;

import java.util.ArrayList;

public interface CarPoolAddressView extends PermissionView {
  /**
   * Both the CarPoolNoListResponse and its AddressInfo list arrive in a single call, and
   * DriveRouteView declares this exact signature, so one body can satisfy both interfaces.
   */
  void showCarPoolAddress(CarPoolNoListResponse carPoolList, ArrayList<AddressInfo> addresses);
  
  void showMessage(String message);
}
