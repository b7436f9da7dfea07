/*
 * Base AMap camera-change listener whose subclasses must also accept the map instance.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper;

import com.amap.api.maps.AMap;

public abstract class MapCameraListener implements AMap.OnCameraChangeListener{

    public abstract void onMapAvailable(AMap aMap);

}
