package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * grabOrder and openSecurityCenter also appear with identical signatures in OrderWaitView.
 */
public interface OrderReadyView extends DialogView {
  void grabOrder();
  
  void openSecurityCenter();
}
