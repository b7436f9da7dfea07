/*
 * Plans a driving route through an ordered list of points with AMap route search and draws it on a
 * TextureMapView. Builder.build checks the adapter type and the point count, creates the view and
 * starts an asynchronous drive search. The result comes back to onDriveRouteSearched, which hands
 * the first path to SimpleAdapterHelper and then reports success, or reports ERROR_NO_LINE.
 * Lifecycle calls are forwarded to the map view, while zoom, marker-view and click calls go to the
 * helper, which is cleared before the map is destroyed.
 */
package com.briroria.draritra.coach.client.lib3rd_map.amap3d.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.TextureMapView;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.briroria.draritra.coach.client.lib3rd_map.bean.LatLngMsg;
import com.briroria.draritra.coach.client.lib3rd_map.route.IRouteView;
import com.briroria.draritra.coach.client.lib3rd_map.route.IRouteViewAdapter;
import com.briroria.draritra.coach.client.lib3rd_map.route.IRouteViewBuilder;
import com.briroria.draritra.coach.client.lib3rd_map.route.IRouteViewCallback;
import com.briroria.draritra.coach.client.lib3rd_map.route.ISimpleRouteViewAdapter;
import com.briroria.draritra.coach.client.lib3rd_map.route.OnClickListener;
import com.briroria.draritra.coach.client.lib3rd_map.route.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * IRouteView on an AMap TextureMapView: plans the driving route through the given points (first
 * is the start, last the target, the rest passed by) and draws it with SimpleAdapterHelper.
 */
public class RouteView implements IRouteView, RouteSearch.OnRouteSearchListener {
    /**
     * Created once per RouteView and handed out by get(); its lifecycle methods are called only
     * through this class's own lifecycle methods.
     */
    private final TextureMapView mapView;
    private final SimpleAdapterHelper helper;
    private final IRouteViewCallback callback;

    /**
     * Only Builder calls this, after it has checked that the adapter is an
     * ISimpleRouteViewAdapter, so the helper always gets the simple adapter type.
     */
    private RouteView(Context context, ISimpleRouteViewAdapter adapter, IRouteViewCallback callback) {
        this.mapView = new TextureMapView(context);
        this.helper = new SimpleAdapterHelper(context, adapter);
        this.callback = callback;
    }

    /**
     * Needs at least two points, which build() guarantees. Every point between the first and the
     * last becomes a waypoint: for A, B, C, D the route runs from A to D passing B then C. With
     * exactly two points the loop does not run and the waypoint list is empty.
     */
    private void search(Context context, List<LatLngMsg> points) {
        List<LatLonPoint> passed = new ArrayList<>();
        for (int i = 1; i < points.size() - 1; i++) {
            passed.add(toPoint(points.get(i)));
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(toPoint(points.get(0)),
                toPoint(points.get(points.size() - 1)));
        try {
            RouteSearch routeSearch = new RouteSearch(context);
            // The listener is set before the query starts so the asynchronous answer reaches
            // onDriveRouteSearched on this object.
            routeSearch.setRouteSearchListener(this);
            routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo,
                    RouteSearch.DRIVING_SINGLE_DEFAULT, passed, null, ""));
        } catch (AMapException e) {
            notifyError(IRouteViewCallback.ERROR_MAP_INNER, e.getErrorMessage());
        }
    }

    private static LatLonPoint toPoint(LatLngMsg msg) {
        return new LatLonPoint(msg.getLatitude(), msg.getLongitude());
    }

    /**
     * The callback is optional; without one, errors are dropped.
     */
    private void notifyError(int code, String msg) {
        if (callback != null) {
            callback.onError(code, msg);
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // A non-success code, a null result and an empty path list are all treated as "no line";
        // the SDK's code is appended to the message so the cases can be told apart.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPaths() == null
                || result.getPaths().isEmpty()) {
            notifyError(IRouteViewCallback.ERROR_NO_LINE, "no drive route:" + rCode);
            return;
        }
        // Only the first path is drawn, although the helper also receives the whole result.
        helper.initWith(mapView.getMap(), result, result.getPaths().get(0));
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Left empty because search() only ever issues drive queries, so the bus, walk and ride
     * callbacks are not reached by this class's own searches.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
    }

    @Override
    public View get() {
        return mapView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The helper is cleared first, while the map it drew on still exists.
        helper.clear();
        mapView.onDestroy();
    }

    @Override
    public void zoomToPoint(LatLngMsg point) {
        helper.zoomToPoint(point);
    }

    @Override
    public void zoomToAll() {
        helper.zoomToAll();
    }

    @Override
    public boolean addView(LatLngMsg point, View view, OnClickListener listener) {
        return helper.addView(point, view, listener);
    }

    @Override
    public boolean removeView(LatLngMsg point, View view) {
        return helper.removeView(point, view);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener lis) {
        helper.setOnItemClickListener(lis);
    }

    /**
     * Collects the callback, adapter and points; build() checks them and starts the route search.
     */
    public static class Builder implements IRouteViewBuilder {
        private final Context context;
        private IRouteViewCallback callback;
        private IRouteViewAdapter adapter;
        private List<LatLngMsg> points;

        public Builder(Context context) {
            this.context = context;
        }

        @Override
        public IRouteViewBuilder setCallback(IRouteViewCallback callback) {
            this.callback = callback;
            return this;
        }

        @Override
        public IRouteViewBuilder setAdapter(IRouteViewAdapter apt) {
            this.adapter = apt;
            return this;
        }

        @Override
        public IRouteViewBuilder setPoints(List<LatLngMsg> points) {
            this.points = points;
            return this;
        }

        /**
         * Null when the adapter or the points are missing; the callback then gets the error.
         */
        @Override
        public IRouteView build() {
            // A null adapter also fails the instanceof test, so a missing adapter and a wrong
            // adapter type both give ERROR_NO_ADAPTER. The adapter is checked before the points,
            // so when both are wrong only this error is reported.
            if (!(adapter instanceof ISimpleRouteViewAdapter)) {
                if (callback != null) {
                    callback.onError(IRouteViewCallback.ERROR_NO_ADAPTER, "adapter must be ISimpleRouteViewAdapter");
                }
                return null;
            }
            // Fewer than two points cannot give both a start and a target, so a list with one
            // point gets ERROR_NO_POINT and no view is created.
            if (points == null || points.size() < 2) {
                if (callback != null) {
                    callback.onError(IRouteViewCallback.ERROR_NO_POINT, "need a start and a target point");
                }
                return null;
            }
            RouteView view = new RouteView(context, (ISimpleRouteViewAdapter) adapter, callback);
            // The search starts as soon as the view is built, before the caller has attached it or
            // forwarded onCreate.
            view.search(context, points);
            return view;
        }
    }
}
