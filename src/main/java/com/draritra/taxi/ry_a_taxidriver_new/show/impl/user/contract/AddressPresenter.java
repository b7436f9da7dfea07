package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * DialogView contract to load data and to show an address from an input string.
 */
public interface AddressPresenter extends DialogView {
    void loadData();
    void showAddress(String input);
}
