/*
 * Adds one onShowDetail callback to the web bridge view contract.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.contract;

public interface WebDetailView extends WebBridgeView{

    void onShowDetail();

}
