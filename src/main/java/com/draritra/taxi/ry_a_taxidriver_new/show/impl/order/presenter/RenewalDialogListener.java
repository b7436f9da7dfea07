/*
 * Handles confirming the renewal prompt. It sends the renewal confirmation with action type 0 and,
 * when the same response also reports in-advance days, queues the early-return notice.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import android.os.Handler;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.GetOrderRenewalResponse;
import com.briroria.draritra.android.ry_common.alert_view.OnItemClickListener;

class RenewalDialogListener implements OnItemClickListener {
    final RenewalCallback callback;
    final BaseJsonResponse response;

    RenewalDialogListener(RenewalCallback renewalCallback, BaseJsonResponse baseJsonResponse) {
        callback = renewalCallback;
        response = baseJsonResponse;
    }

    @Override
    public void onItemClick(Object instance, int position) {
        callback.presenter.confirmRenewal(0);
        if (((GetOrderRenewalResponse) response.getResult()).getInAdvanceDays() > 0) {
            // Posted to a Handler with a 500 ms delay, so the notice shows after this click
            // handler has returned.
            new Handler().postDelayed(new RenewalDelayTask(this), 500);
        }
    }
}
