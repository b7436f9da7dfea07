/*
 * Runs AMap geocoding (name to coordinates) and reverse geocoding (coordinates to address), and
 * converts the results into the app's own message types. The search built in the constructor only
 * shows whether AMap can create a search at all. Each query gets a fresh GeocodeSearch from
 * newSearch. On response, that search's listener stores the query's callback in the shared field
 * and forwards to onGeocodeSearched or onRegeocodeSearched. pending keeps the searches still
 * awaiting an answer, so that destroy can detach them.
 */
package com.briroria.draritra.coach.client.lib3rd_map.amap3d.geocode;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.briroria.draritra.coach.client.lib3rd_map.amap3d.AMap3DUtils;
import com.briroria.draritra.coach.client.lib3rd_map.bean.EnumCoordType;
import com.briroria.draritra.coach.client.lib3rd_map.bean.GeocodeAddressMsg;
import com.briroria.draritra.coach.client.lib3rd_map.bean.LatLngMsg;
import com.briroria.draritra.coach.client.lib3rd_map.bean.ReGeocodeAddressMsg;
import com.briroria.draritra.coach.client.lib3rd_map.geocode.IGeocodeSearch;
import com.briroria.draritra.coach.client.lib3rd_map.geocode.IGeocodeSearchedCallback;
import com.briroria.draritra.coach.client.lib3rd_map.geocode.IReGeocodeSearchedCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * IGeocodeSearch on AMap's GeocodeSearch. Each query answers its own callback; destroy drops
 * pending ones.
 */
public class GeocodeSearchTask implements IGeocodeSearch, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Null when AMap refused to build a search; both queries then fail at once with
     * ERROR_CODE_UN_KNOW.
     */
    private GeocodeSearch search;
    private IGeocodeSearchedCallback geocodeCallback;
    private IReGeocodeSearchedCallback reGeocodeCallback;
    private final Context context;
    /**
     * Searches issued but not yet answered; each one removes itself when its response arrives.
     */
    private final List<GeocodeSearch> pending = new ArrayList<>();

    public GeocodeSearchTask(Context context) {
        this.context = context;
        try {
            search = new GeocodeSearch(context);
            search.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            search = null;
        }
    }

    @Override
    public void geocodeQuery(String name, String city, IGeocodeSearchedCallback callback) {
        if (search == null) {
            callback.onFail(IGeocodeSearchedCallback.ERROR_CODE_UN_KNOW, "geocode search unavailable");
            return;
        }
        // Only the geocode callback is passed, because this search is started with
        // getFromLocationNameAsyn, whose answer comes through onGeocodeSearched.
        GeocodeSearch s = newSearch(callback, null);
        if (s == null) {
            callback.onFail(IGeocodeSearchedCallback.ERROR_CODE_UN_KNOW, "geocode search unavailable");
            return;
        }
        s.getFromLocationNameAsyn(new GeocodeQuery(name, city));
    }

    private GeocodeSearch newSearch(final IGeocodeSearchedCallback g, final IReGeocodeSearchedCallback r) {
        final GeocodeSearch s;
        try {
            s = new GeocodeSearch(context);
        } catch (AMapException e) {
            return null;
        }
        s.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                pending.remove(s);
                // The field is set just before forwarding, so the shared handler reads this
                // query's callback rather than one left by another query.
                reGeocodeCallback = r;
                GeocodeSearchTask.this.onRegeocodeSearched(result, rCode);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                pending.remove(s);
                geocodeCallback = g;
                GeocodeSearchTask.this.onGeocodeSearched(result, rCode);
            }
        });
        pending.add(s);
        return s;
    }

    @Override
    public void reGeocodeQuery(double latitude, double longitude, float radius, EnumCoordType type,
                               IReGeocodeSearchedCallback callback) {
        if (search == null) {
            callback.onFail(IReGeocodeSearchedCallback.ERROR_CODE_UN_KNOW, "geocode search unavailable");
            return;
        }
        // Coordinates count as AMap's own unless they are marked GPS or Baidu.
        String latLonType = GeocodeSearch.AMAP;
        if (type == EnumCoordType.GPS) {
            latLonType = GeocodeSearch.GPS;
        } else if (type == EnumCoordType.BAIDU) {
            // AMap takes only its own or GPS coordinates, so Baidu ones are converted first.
            LatLngMsg converted = AMap3DUtils.INSTANCE.covert(new LatLngMsg(latitude, longitude), type);
            if (converted == null) {
                callback.onFail(IReGeocodeSearchedCallback.ERROR_CODE_LOC_TRANSLATE_FAIL, "coordinate convert fail");
                return;
            }
            // After conversion the point is in AMap coordinates, so latLonType stays AMAP.
            latitude = converted.getLatitude();
            longitude = converted.getLongitude();
        }
        GeocodeSearch s = newSearch(null, callback);
        if (s == null) {
            callback.onFail(IReGeocodeSearchedCallback.ERROR_CODE_UN_KNOW, "geocode search unavailable");
            return;
        }
        s.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latitude, longitude), radius, latLonType));
    }

    @Override
    public void destroy() {
        geocodeCallback = null;
        reGeocodeCallback = null;
        if (search != null) {
            search.setOnGeocodeSearchListener(null);
        }
        // Detaching every listener stops late responses from reaching the handlers, which would
        // otherwise set the callback fields again.
        for (GeocodeSearch s : pending) {
            s.setOnGeocodeSearchListener(null);
        }
        pending.clear();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Read once into a local, so the null check and the calls below use the same reference.
        IReGeocodeSearchedCallback callback = reGeocodeCallback;
        if (callback == null) {
            return;
        }
        // A failed code and a missing address both end in onFail, with rCode as the error code.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
            callback.onFail(rCode, "regeocode search fail:" + rCode);
            return;
        }
        RegeocodeAddress a = result.getRegeocodeAddress();
        // Copies AMap's address fields into ReGeocodeAddressMsg, so AMap types do not reach the
        // callback.
        callback.onSuccess(new ReGeocodeAddressMsg(a.getFormatAddress(), a.getProvince(), a.getCity(),
                a.getCityCode(), a.getDistrict(), a.getAdCode()));
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        IGeocodeSearchedCallback callback = geocodeCallback;
        if (callback == null) {
            return;
        }
        // An empty address list passes this check and yields onSuccess with an empty list.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getGeocodeAddressList() == null) {
            callback.onFail(rCode, "geocode search fail:" + rCode);
            return;
        }
        ArrayList<GeocodeAddressMsg> list = new ArrayList<>();
        for (GeocodeAddress a : result.getGeocodeAddressList()) {
            LatLonPoint p = a.getLatLonPoint();
            list.add(new GeocodeAddressMsg(a.getFormatAddress(),
                    p == null ? null : new LatLngMsg(p.getLatitude(), p.getLongitude())));
        }
        callback.onSuccess(list);
    }
}
