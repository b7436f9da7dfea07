/*
 * Declares the map-service contract the client uses: one-time setup with a MapMsg, location
 * queries whose results go to registered ILocCallback objects, radius notices through
 * INotifyListener, and input tips, geocoding, route views, POI search, distance and coordinate
 * conversion. MapUtils forwards every call to AMap3DUtils, which requires init before
 * queryLocation.
 */
package com.briroria.draritra.coach.client.lib3rd_map;

import android.content.Context;

import androidx.annotation.Nullable;

import com.briroria.draritra.coach.client.lib3rd_map.bean.EnumCoordType;
import com.briroria.draritra.coach.client.lib3rd_map.bean.LatLngMsg;
import com.briroria.draritra.coach.client.lib3rd_map.bean.LocMsg;
import com.briroria.draritra.coach.client.lib3rd_map.bean.MapMsg;
import com.briroria.draritra.coach.client.lib3rd_map.bean.PoiSearchMsg;
import com.briroria.draritra.coach.client.lib3rd_map.geocode.IGeocodeSearch;
import com.briroria.draritra.coach.client.lib3rd_map.loc.ILocCallback;
import com.briroria.draritra.coach.client.lib3rd_map.route.IRouteViewBuilder;
import com.briroria.draritra.coach.client.lib3rd_map.tip.IInputTipCallback;
import com.briroria.draritra.coach.client.lib3rd_map.tip.IInputTipTask;

/**
 * 地图接口
 */
public interface IMap {

    void init(MapMsg mapMsg);

    IInputTipTask inputTipQuery(IInputTipCallback inputTipCallback);

    boolean isQueryingLocation();

    void queryLocation(boolean loop, boolean first);

    void addLocCallback(ILocCallback locCallback);

    void removeLocCallback(ILocCallback locCallback);

    LocMsg getCurrent();

    IRouteViewBuilder getRouteViewBuilder(Context context);

    IGeocodeSearch geocodeSearch();

    void poiSearch(Context context, PoiSearchMsg poiSearchMsg);

    void addLocNotify(double latitude, double longitude, float radius, INotifyListener listener);

    void removeLocNotify(INotifyListener listener);

    double getDistance(LatLngMsg src, LatLngMsg dest);

    /**
     * Returns null when conversion fails; in AMap3DUtils, the AMAP type passes through as a copy.
     */
    @Nullable
    LatLngMsg covert(LatLngMsg latLngMsg, EnumCoordType coordType);
}
