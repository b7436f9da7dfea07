package com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.view;

import android.view.View;

import framework.mobile.app.core.listener.OnSingleClickListener;

/**
 * Each single click hides the enlarged road map of the view, with the delayed re-show.
 */
class NavigationBaiduViewClickListener extends OnSingleClickListener {

    final NavigationBaiduView<?> outer;

    NavigationBaiduViewClickListener(NavigationBaiduView<?> outer) {
        this.outer = outer;
    }

    @Override
    public void onSingleClick(View v) {
        outer.hideEnlargeMap(true);
    }
}
