/*
 * Calls a presenter makes to show and hide the ordinary loading indicator and the pay loading
 * indicator.
 */
package com.draritra.taxi.ry_a_taxidriver_new.view.contract;

/**
 * @description Loading view contract.
 */
public interface LoadingView2 {

    void setLoading(boolean cancelable);
    void showPayLoading(boolean cancelable);
    void hideLoading();
    void hidePayLoading();

}
