/*
 * Extends DialogView with three callbacks that take a list position, a search keyword string, and
 * no argument, in that order.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

public interface CarPoolSelectView extends DialogView {
  void onItemClick(int position);
  
  void searchKeyword(String keyword);
  
  void openCitySelection();
}
