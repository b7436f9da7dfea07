/*
 * Shows the early-return notice after the renewal prompt, using the in-advance day count from the
 * response the listener kept.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.GetOrderRenewalResponse;

class RenewalDelayTask implements Runnable {
    final RenewalDialogListener listener;

    RenewalDelayTask(RenewalDialogListener renewalDialogListener) {
        listener = renewalDialogListener;
    }

    @Override
    public void run() {
        listener.callback.presenter.showRenewalTip(((GetOrderRenewalResponse) listener.response.getResult()).getInAdvanceDays());
    }
}
