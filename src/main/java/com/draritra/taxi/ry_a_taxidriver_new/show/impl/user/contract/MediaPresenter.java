package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * DialogView contract for the refuel page actions: customer service, oil stations, scan and
 * records.
 */
public interface MediaPresenter extends DialogView {
    void callCustomerService();
    void openOilStations();
    void openScanRefuel();
    void openRefuelRecords();
}
