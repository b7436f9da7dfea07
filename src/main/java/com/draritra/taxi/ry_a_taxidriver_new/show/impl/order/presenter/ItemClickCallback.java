/*
 * Listener for the confirm alert that OrderStatusCallback shows for certain error codes: any item
 * click, whatever its position, leaves the trip through exitToTrip.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.briroria.draritra.android.ry_common.alert_view.OnItemClickListener;

class ItemClickCallback implements OnItemClickListener {
    final OrderStatusCallback statusCallback;

    ItemClickCallback(OrderStatusCallback orderStatusCallback) {
        statusCallback = orderStatusCallback;
    }

    @Override
    public void onItemClick(Object o, int position) {
        statusCallback.presenter.exitToTrip();
    }
}
