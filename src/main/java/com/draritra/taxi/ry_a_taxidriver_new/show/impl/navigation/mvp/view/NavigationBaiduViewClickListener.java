package com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.view;

import android.view.View;

import frame.mobile.android.core.listener.OnSingleClickListener;

/**
 * Each single click calls handleClick(true) on the owner's view.
 */
class NavigationBaiduViewClickListener extends OnSingleClickListener {

    final NavigationBaiduViewOwner outer;

    NavigationBaiduViewClickListener(NavigationBaiduViewOwner outer) {
        this.outer = outer;
    }

    @Override
    public void onSingleClick(View v) {
        outer.view.handleClick(true);
    }
}
