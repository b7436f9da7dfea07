package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * hideLoading and refreshView match OrderStateView's signatures, so a class implementing both uses
 * one body for each.
 */
public interface OrderCancelReasonView extends DialogView {
    void dismissDialog();

    void showCancelHint();

    void hideLoading();

    void refreshView();
}
