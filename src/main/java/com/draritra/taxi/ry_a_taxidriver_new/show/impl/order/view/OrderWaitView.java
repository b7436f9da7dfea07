package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * This repeats OrderReadyView's two methods and adds contactPassenger and openTravelRoute.
 */
public interface OrderWaitView extends DialogView {
  void contactPassenger();
  
  void grabOrder();
  
  void openTravelRoute();
  
  void openSecurityCenter();
}
