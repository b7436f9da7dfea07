/*
 * Adds one no-argument callback to DialogView.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

public interface OrderLoadingView extends DialogView {
  void showEmpty();
}
