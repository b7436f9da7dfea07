package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.ImagePickerView;

/**
 * removePhoto, pickPhoto and openSecurityCenter match OrderStateView exactly, so a class implementing both
 * uses one body for each.
 */
public interface OrderCancelView extends ImagePickerView {
    void removePhoto(int position);

    void pickPhoto(int position);

    void confirmMileage(String mile);

    void openSecurityCenter();
}
