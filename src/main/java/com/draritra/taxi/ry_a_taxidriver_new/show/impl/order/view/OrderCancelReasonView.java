package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * openSecurityCenter matches OrderStateView's signature, so a class implementing both uses one body for
 * it.
 */
public interface OrderCancelReasonView extends DialogView {
    void finishOrder();

    void confirmExpenses();

    void reloadPayOrder();

    void openSecurityCenter();
}
