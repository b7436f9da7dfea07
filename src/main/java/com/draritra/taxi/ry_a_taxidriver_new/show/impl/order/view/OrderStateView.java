package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.ImagePickerView;

/**
 * A class implementing both this and OrderStateListView uses one method body for each signature
 * the two share.
 */
public interface OrderStateView extends ImagePickerView {
    void setTimeLeft(int timeLeft);

    void setDistance(int distance);

    void setPrice(int price);

    void clearRoute();

    void setCancelEnabled(boolean enabled);

    void showLoading();

    void setRefreshing(boolean refreshing);

    void hideLoading();

    void setProgress(int progress);

    void openSecurityCenter();
}
