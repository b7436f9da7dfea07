package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.ImagePickerView;

/**
 * This shares setTimeLeft, setDistance, setPrice, clearRoute, showLoading, setProgress and
 * openSecurityCenter signatures with OrderStateView.
 */
public interface OrderStateListView extends ImagePickerView {
    void setTimeLeft(int timeLeft);

    void setDistance(int distance);

    void showNaviEnd();

    void showPickupTip();

    void setPrice(int price);

    void clearRoute();

    void showLoading();

    void setPassengerCount(int count);

    void setProgress(int progress);

    void openSecurityCenter();

    void restartRoute();
}
