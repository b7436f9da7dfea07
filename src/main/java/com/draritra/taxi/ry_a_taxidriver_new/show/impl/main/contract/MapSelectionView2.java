/*
 * Actions of the address-picking screen: confirm, cancel, locate, toggle search mode, search, pick
 * an item, return to nearby results.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView;

public interface MapSelectionView2 extends PageView {

    void confirmAddress();

    void locateCurrent();

    void cancel();

    void setSearchMode(boolean searching);

    void onItemClick(int position);

    void searchAddress(String text);

    void backToNearby();
}
