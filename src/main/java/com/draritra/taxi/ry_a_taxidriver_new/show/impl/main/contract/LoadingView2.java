/*
 * Loading-page view with an added switch for a loading indicator.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;

public interface LoadingView2 extends LoadingPageView {
    void showLoading(boolean loading);
}
