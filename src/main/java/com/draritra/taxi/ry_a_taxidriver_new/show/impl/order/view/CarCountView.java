package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * openChat and resetMapView match NaviRouteView, so a class implementing both shares those bodies.
 */
public interface CarCountView extends DialogView {
    void contactPassenger(int position);

    void openChat();

    void resetMapView();
}
