/*
 * Extends ImagePickerView with photo-slot and per-position fee callbacks, plus order-status and
 * expense confirmation driven by a finish flag.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.ImagePickerView;

public interface OrderStateView extends ImagePickerView {
    void removePhoto(int position);

    void increaseFee(int position);

    void pickPhoto(int position);

    void resetFees();

    /**
     * Both this method and changeOrderStatus take the same isFinishOrder boolean.
     */
    void confirmExpenses(boolean isFinishOrder);

    void refreshOrderInfo();

    void changeOrderStatus(boolean isFinishOrder);

    void reloadOrderInfo();

    void decreaseFee(int position);

    void openSecurityCenter();
}
