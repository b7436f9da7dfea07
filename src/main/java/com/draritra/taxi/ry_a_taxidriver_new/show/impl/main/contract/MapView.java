/*
 * Map page contract that the address presenter looks up to register its camera listener and to
 * toggle loading.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract;

import com.amap.api.maps.AMap;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.MapCameraListener;

public interface MapView extends PageView {
    void setMap(AMap map);

    void setLocationListener(MapCameraListener locationListener);

    void showLoading(boolean loading);
}
