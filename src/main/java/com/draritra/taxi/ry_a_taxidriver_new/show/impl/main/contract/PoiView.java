/*
 * View driven by the address presenter: it sets up the map, lists positions, and moves the camera
 * to a position at a given zoom.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract;

import com.amap.api.maps.AMap;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;

import java.util.ArrayList;

public interface PoiView extends LoadingPageView {
    void initMap(AMap aMap);

    void showPositions(ArrayList<PositionInfo> positions);

    void moveToPosition(PositionInfo info, float zoomLevel);
}
