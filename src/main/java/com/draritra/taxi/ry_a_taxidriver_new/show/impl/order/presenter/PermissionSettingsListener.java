/*
 * Handles the alert button that OrderStatusCallback.onError shows: a click finishes the travel
 * page through the callback's presenter and starts the intent built by
 * DriverHomePresenter.AtWorkCallback.createIntent.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.briroria.draritra.android.ry_common.alert_view.OnItemClickListener;

class PermissionSettingsListener implements OnItemClickListener {
    final TravelPresenter.OrderStatusCallback callback;

    PermissionSettingsListener(TravelPresenter.OrderStatusCallback loadingProtocolCallback) {
        this.callback = loadingProtocolCallback;
    }

    @Override
    public void onItemClick(Object o, int position) {
        callback.presenter.finishPage();
        callback.presenter.getContext().startActivity(DriverHomePresenter.AtWorkCallback.createIntent(callback.presenter.getContext()));
    }
}
