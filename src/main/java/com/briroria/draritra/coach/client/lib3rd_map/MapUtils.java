/*
 * Gives callers one enum-backed entry point for the map features, forwarding each IMap call
 * unchanged to the fixed backend held in PROXY. Because every method only delegates, all state,
 * call-order rules (init before queryLocation) and null behaviour come from AMap3DUtils. Switching
 * to another backend means changing only PROXY.
 */
package com.briroria.draritra.coach.client.lib3rd_map;

import android.content.Context;

import androidx.annotation.Nullable;

import com.briroria.draritra.coach.client.lib3rd_map.amap3d.AMap3DUtils;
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
 * 地图操作
 */
public enum MapUtils implements IMap {

    /**
     * Enum singleton: the JVM creates exactly one instance, on first use of the class, with no
     * extra locking.
     */
    INSTANCE;

    /**
     * Bound at class initialization to the AMap enum singleton, so MapUtils callers and direct
     * AMap3DUtils users share one location client, one callback list and one cached fix.
     */
    private static final IMap PROXY = AMap3DUtils.INSTANCE;

    @Override
    public void init(MapMsg mapMsg) {
        // Only delegates; AMap3DUtils ignores any later call once its location client exists.
        PROXY.init(mapMsg);
    }

    @Override
    public IInputTipTask inputTipQuery(IInputTipCallback inputTipCallback) {
        return PROXY.inputTipQuery(inputTipCallback);
    }

    @Override
    public boolean isQueryingLocation() {
        return PROXY.isQueryingLocation();
    }

    @Override
    public void queryLocation(boolean loop, boolean first) {
        PROXY.queryLocation(loop, first);
    }

    @Override
    public void addLocCallback(ILocCallback locCallback) {
        PROXY.addLocCallback(locCallback);
    }

    @Override
    public void removeLocCallback(ILocCallback locCallback) {
        PROXY.removeLocCallback(locCallback);
    }

    @Override
    public LocMsg getCurrent() {
        return PROXY.getCurrent();
    }

    @Override
    public IRouteViewBuilder getRouteViewBuilder(Context context) {
        return PROXY.getRouteViewBuilder(context);
    }

    @Override
    public IGeocodeSearch geocodeSearch() {
        return PROXY.geocodeSearch();
    }

    @Override
    public void poiSearch(Context context, PoiSearchMsg poiSearchMsg) {
        PROXY.poiSearch(context, poiSearchMsg);
    }

    @Override
    public void addLocNotify(double latitude, double longitude, float radius, INotifyListener listener) {
        PROXY.addLocNotify(latitude, longitude, radius, listener);
    }

    @Override
    public void removeLocNotify(INotifyListener listener) {
        PROXY.removeLocNotify(listener);
    }

    @Override
    public double getDistance(LatLngMsg src, LatLngMsg dest) {
        return PROXY.getDistance(src, dest);
    }

    @Nullable
    @Override
    public LatLngMsg covert(LatLngMsg latLngMsg, EnumCoordType coordType) {
        // May return null, because the backend returns null on any conversion exception.
        return PROXY.covert(latLngMsg, coordType);
    }
}
