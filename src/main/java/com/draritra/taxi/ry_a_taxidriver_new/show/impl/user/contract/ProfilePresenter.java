/*
 * DialogView contract that saves a profile from a name, a url and an address, in that order.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

public interface ProfilePresenter extends DialogView {
    void saveProfile(String name, String url, String address);
}
