/*
 * Extends ImagePickerView with order-state callbacks for photo slots, per-position fee adjustment,
 * cost and mileage confirmation, and finishing.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.ImagePickerView;

/**
 * This shares removePhoto, increaseFee, pickPhoto, resetFees, refreshOrderInfo, decreaseFee and
 * openSecurityCenter signatures with OrderStateView.
 */
public interface OrderStateListView extends ImagePickerView {
    void removePhoto(int position);

    void increaseFee(int position);

    void confirmCost();

    void openMileageConfirm();

    void pickPhoto(int position);

    void resetFees();

    void refreshOrderInfo();

    /**
     * Takes a position, like the increaseFee and decreaseFee callbacks.
     */
    void showFeeExplanation(int position);

    void decreaseFee(int position);

    void openSecurityCenter();

    /**
     * OrderCancelReasonView declares the same no-argument finishOrder.
     */
    void finishOrder();
}
