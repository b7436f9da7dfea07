/*
 * Tracks the markers and polylines a subclass places on an AMap so they can all be taken off again
 * in one call. The add helpers forward options to the map and record each returned object, while
 * the start and end markers are held in their own fields. The constructor does not set aMap, so a
 * subclass must assign it before any add method runs. clear() then removes everything added since
 * the previous clear.
 */
package com.draritra.taxi.ry_a_taxidriver_new.common.map.overlay;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;
import java.util.List;

public class BaseMapOverlay {

    protected AMap aMap;

    /**
     * The context argument is accepted but not stored.
     */
    public BaseMapOverlay(Context context) {

    }

    protected Marker startMarker;
    protected Marker endMarker;
    protected LatLng startPoint;
    protected LatLng endPoint;
    protected List<Marker> markers = new ArrayList<>();
    protected List<Polyline> polylines = new ArrayList<>();
    protected boolean enabled = false;

    /**
     * Null options are ignored, and a null result from the map is not recorded. The list therefore
     * holds only objects that clear() can remove.
     */
    protected void addPolyline(PolylineOptions options) {
        if(options == null){
            return;
        }
        Polyline polyline = aMap.addPolyline(options);
        if(polyline != null){
            polylines.add(polyline);
        }
    }

    /**
     * Requires startPoint and endPoint to be set first. A second call overwrites both fields,
     * leaving the earlier markers beyond the reach of clear().
     */
    protected void addStartEndMarkers() {
        startMarker = aMap.addMarker(new MarkerOptions()
                .position(startPoint)
                .icon(startIcon()));
        endMarker = aMap.addMarker(new MarkerOptions()
                .position(endPoint)
                .icon(endIcon()));
    }

    protected void addMarker(MarkerOptions options) {
        if(options == null){
            return;
        }

        Marker marker = aMap.addMarker(options);
        if(marker != null){
            markers.add(marker);
        }
    }

    /**
     * Each icon is built from a drawable resource on every call. Subclasses can override these
     * methods to change the marker images.
     */
    protected BitmapDescriptor startIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_start_address);
    }

    protected BitmapDescriptor endIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_end_address);
    }

    protected BitmapDescriptor carIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.ry_map_car);
    }

    public void clear() {
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }

        for (Marker m : markers) {
            m.remove();
        }
        markers.clear();

        for (Polyline p : polylines) {
            p.remove();
        }
        polylines.clear();

        recycleBitmaps();
    }

    private Bitmap bitmap1, bitmap2, bitmap3;

    /**
     * Each bitmap is recycled and then set to null, so a later clear() does not recycle the same
     * bitmap twice.
     */
    private void recycleBitmaps() {
        if (bitmap1 != null) {
            bitmap1.recycle();
            bitmap1 = null;
        }
        if (bitmap2 != null) {
            bitmap2.recycle();
            bitmap2 = null;
        }
        if (bitmap3 != null) {
            bitmap3.recycle();
            bitmap3 = null;
        }
    }
}
