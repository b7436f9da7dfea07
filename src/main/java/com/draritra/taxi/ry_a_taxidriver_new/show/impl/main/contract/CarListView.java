/*
 * Screen updates the car-binding presenter drives: refresh, showing or clearing vehicles, an
 * unlock prompt and unlock-count data.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response.CarListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response.VehicleUnlockTimesResponse;

import java.util.ArrayList;

public interface CarListView extends PermissionView {
    void clearCarList();

    void startRefresh();

    /**
     * Receives the complete prompt text, not the raw counts.
     */
    void showUnlockConfirm(String unlockTimes);

    void showCarList(ArrayList<CarListResponse> carList);

    void showUnlockTimesData(VehicleUnlockTimesResponse unlockTimes);
}
