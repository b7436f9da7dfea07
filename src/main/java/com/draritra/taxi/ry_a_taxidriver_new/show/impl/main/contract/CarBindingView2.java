/*
 * Actions the car-binding screen asks of its presenter: searching and loading vehicles, picking
 * one, confirming, and opening side pages.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

public interface CarBindingView2 extends DialogView {

    void search();

    void bindVehicle();

    void loadCarList();

    void confirmBinding();

    void openWeChatQrCode();

    void setPlateNo(String fullPlateNo);

    void showUnlockTimes();

    void onItemClick(int position);

    void openHelp();
}
