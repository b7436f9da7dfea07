/*
 * Draws a driving route on an AMap and turns taps on its markers into listener calls. initWith
 * clears earlier overlays and stores the map and route. It then installs the marker and map click
 * listeners, draws one polyline per style the adapter supplies, adds start, pass and target
 * markers using the adapter's views, and fits the camera to them. Route markers are kept in order
 * in mIconOverlayList. Views added later through addView are tracked in mFloatOverlayMap by the
 * view's hash code, which is also stored on the marker so a click can be traced back. Most public
 * methods do nothing until initWith has supplied a map.
 */
package com.briroria.draritra.coach.client.lib3rd_map.amap3d.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.briroria.draritra.coach.client.lib3rd_map.bean.LatLngMsg;
import com.briroria.draritra.coach.client.lib3rd_map.bean.RouteLineMsg;
import com.briroria.draritra.coach.client.lib3rd_map.route.ISimpleRouteViewAdapter;
import com.briroria.draritra.coach.client.lib3rd_map.route.OnClickListener;
import com.briroria.draritra.coach.client.lib3rd_map.route.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SimpleAdapterHelper {

    private ArrayList<Marker> mIconOverlayList = new ArrayList<>();//图标点位集合，包含：起点、经过的点、终点；
    /**
     * Keyed by View.hashCode(); a second addView with the same view replaces the entry and its
     * marker.
     */
    private HashMap<Integer, FloatIconMsgs> mFloatOverlayMap = new HashMap<>();//自定义的点位信息

    private ISimpleRouteViewAdapter mAdapter;
    private AMap mAMap;
    private DriveRouteResult mDrivingRouteResult;
    private DrivePath mDrivingRouteLine;
    /**
     * May stay null; both click handlers check it before calling.
     */
    private OnItemClickListener mItemClickListener = null;

    private Context mContext;

    public SimpleAdapterHelper(Context context, ISimpleRouteViewAdapter adapter){
        mContext = context;
        mAdapter = adapter;
    }

    public void initWith(AMap aMap, DriveRouteResult driveRouteResult, DrivePath drivePath){
        // On the first call mAMap is still null, so this does nothing; on later calls it wipes
        // every overlay the previous route drew, including views added with addView.
        clear();

        mAMap = aMap;
        mDrivingRouteResult = driveRouteResult;
        mDrivingRouteLine = drivePath;

        // Set on every call so that whichever map is passed in reports its clicks here.
        mAMap.setOnMarkerClickListener(mMarkerClickListener);
        mAMap.setOnMapClickListener(mOnMapClickListener);

        doUpdateLine(mDrivingRouteLine);
        doUpdateIcon(mDrivingRouteResult);

        // Reads the route fields assigned above, so it must come after them.
        zoomToAll();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mItemClickListener = listener;
    }

    /**
     * Route markers sit at z-index 1, above the polylines at 0 and below addView markers at 2.
     */
    private MarkerOptions getIconMarkerOptions(LatLng latLng, View view){
        MarkerOptions options = new MarkerOptions();
        options.position(latLng)
                .icon(BitmapDescriptorFactory.fromView(view))
                .zIndex(1.f);

        return options;
    }

    private AMap.OnMarkerClickListener mMarkerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // For route markers the list index equals the adapter position used for its view, so
            // the start marker, when present, is index 0.
            if (mIconOverlayList.contains(marker)) {
                LatLng latLng = marker.getPosition();
                LatLngMsg msg = new LatLngMsg(latLng.latitude, latLng.longitude);
                if(mItemClickListener != null){
                    mItemClickListener.onItemClick(msg, mIconOverlayList.indexOf(marker));
                }
            } else {
                // Other markers come from addView, which stores the view's hash code as the marker
                // object; that key finds the entry holding the listener.
                Object obj = marker.getObject();
                if(obj != null){
                    int hasCode = (int)obj;
                    FloatIconMsgs msg = mFloatOverlayMap.get(hasCode);
                    if (msg.onClickListener != null) {
                        msg.onClickListener.onClick(msg.center, msg.view);
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the map's default marker handling
            // still runs.
            return false;
        }
    };

    private AMap.OnMapClickListener mOnMapClickListener = new AMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            if(mItemClickListener != null){
                // A tap on the map away from any marker tells the listener that nothing is
                // selected.
                mItemClickListener.noItemClick();
            }
        }
    };

    private void doUpdateLine(DrivePath path){
        if(mAMap == null){ return; }

        // Every step's polyline is joined in order into one point list, so each style below draws
        // the whole route as a single line; steps without a polyline are skipped.
        ArrayList<LatLng> polylineArray = new ArrayList<>();
        List<DriveStep> steps = path.getSteps();
        // With no steps nothing is drawn, and the adapter's styles are never read.
        if(steps == null || steps.isEmpty()) return;
        for (DriveStep step: steps) {
            List<LatLonPoint> latLonArray = step.getPolyline();
            if(latLonArray == null) continue;
            for (LatLonPoint latLonPoint : latLonArray) {
                polylineArray.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
            }
        }

        // Draws one polyline per style, all over the same points; for example, two styles give two
        // overlapping lines at z-index 0, added in array order.
        List<RouteLineMsg> lineMsgs = Arrays.asList(mAdapter.getRouteLines());
        for (RouteLineMsg msg: lineMsgs) {
            PolylineOptions options = new PolylineOptions();
            options.addAll(polylineArray).width(msg.getWidth())
                    .setDottedLine(msg.getDotted())
                    .color(msg.getColor())
                    .zIndex(0);
            mAMap.addPolyline(options);
        }
    }

    private void doUpdateIcon(DriveRouteResult driveRouteResult){
        if(mAMap == null){ return; }

        // position tracks the adapter view index: with a start, two pass points and a target, the
        // views requested are 0, 1, 2 and 3; without a start, the first pass point gets 0.
        int position = 0;
        if(driveRouteResult.getStartPos() != null){
            LatLng latLng = new LatLng(driveRouteResult.getStartPos().getLatitude(),
                    driveRouteResult.getStartPos().getLongitude());
            Marker marker = mAMap.addMarker(getIconMarkerOptions(latLng, mAdapter.getPointView(0)));
            mIconOverlayList.add(marker);
            position = 1;
        }

        // Pass points are read from the original query, not from the drive path.
        List<LatLonPoint> passPoints = driveRouteResult.getDriveQuery().getPassedByPoints();
        if(passPoints != null && !passPoints.isEmpty()){
            for (int i=0; i < passPoints.size(); i++) {
                LatLng latLng = new LatLng(passPoints.get(i).getLatitude(), passPoints.get(i).getLongitude());
                Marker marker = mAMap.addMarker(getIconMarkerOptions(latLng, mAdapter.getPointView(position)));
                mIconOverlayList.add(marker);
                position++;
            }
        }

        if(driveRouteResult.getTargetPos() != null){
            LatLng latLng = new LatLng(driveRouteResult.getTargetPos().getLatitude(),
                    driveRouteResult.getTargetPos().getLongitude());
            Marker marker = mAMap.addMarker(getIconMarkerOptions(latLng, mAdapter.getPointView(position)));
            mIconOverlayList.add(marker);
        }
    }

    /**
     * 计算路径经过的点位范围，放大到该范围；
     */
    public void zoomToAll(){
        // Includes the start, every pass point and the target. The start and target are skipped
        // when null, as in doUpdateIcon.
        if(mAMap == null || mDrivingRouteResult == null) return;

        LatLngBounds.Builder builder = LatLngBounds.builder();

        if(mDrivingRouteResult.getStartPos() != null){
            builder.include(new LatLng(mDrivingRouteResult.getStartPos().getLatitude(),
                    mDrivingRouteResult.getStartPos().getLongitude()));
        }

        List<LatLonPoint> passPoints = mDrivingRouteResult.getDriveQuery().getPassedByPoints();
        if(passPoints != null && !passPoints.isEmpty()){
            for (int i=0; i < passPoints.size(); i++) {
                builder.include(new LatLng(passPoints.get(i).getLatitude(),
                        passPoints.get(i).getLongitude()));
            }
        }

        if(mDrivingRouteResult.getTargetPos() != null){
            builder.include(new LatLng(mDrivingRouteResult.getTargetPos().getLatitude(),
                    mDrivingRouteResult.getTargetPos().getLongitude()));
        }

        // 350 is the padding given to newLatLngBounds around the collected points.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 350));
    }

    public void zoomToPoint(LatLngMsg msg){
        if(mAMap == null){ return; }

        // changeLatLng recentres the camera and keeps the current zoom level.
        mAMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(msg.getLatitude(), msg.getLongitude())));
    }

    public boolean addView(LatLngMsg msg, View view, OnClickListener listener){
        // Returns false only when no map has been supplied yet or the view is null.
        if(mAMap == null || view == null){ return false; }

        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(msg.getLatitude(), msg.getLongitude()))
                .icon(BitmapDescriptorFactory.fromView(view))
                .zIndex(2.f);
        // Adding the same view again removes its old marker first, so one view never has two
        // markers on the map.
        FloatIconMsgs oldMsg = mFloatOverlayMap.get(view.hashCode());
        if(oldMsg != null && oldMsg.marker != null){
            oldMsg.marker.remove();
        }
        Marker marker = mAMap.addMarker(options);

        FloatIconMsgs iconMsg = new FloatIconMsgs();
        iconMsg.marker = marker;
        iconMsg.center = msg;
        iconMsg.view = view;
        iconMsg.onClickListener = listener;

        // The hash code stored on the marker is what onMarkerClick uses to find this entry.
        marker.setObject(view.hashCode());
        mFloatOverlayMap.put(view.hashCode(), iconMsg);

        return true;
    }

    public boolean removeView(LatLngMsg msg, View view){
        if(mAMap == null || view == null){ return false; }

        // Returns true even when the view had no entry, provided the map and the view are set.
        FloatIconMsgs iconMsgs = mFloatOverlayMap.remove(view.hashCode());
        if(iconMsgs != null){
            // Detaches the view from its parent layout, if it has one, before its marker is
            // removed.
            if (view.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }

            iconMsgs.marker.remove();
            iconMsgs.marker = null;
        }

        return true;
    }

    public void clear(){
        if(mAMap == null){ return; }
        // Removes every overlay on the map, not only those this helper added, then empties both
        // marker collections.
        mAMap.clear();
        mIconOverlayList.clear();
        mFloatOverlayMap.clear();
    }

    /**
     * Everything addView keeps for one floating view: its marker, position, view and click
     * listener; marker becomes null once removeView takes it off the map.
     */
    private class FloatIconMsgs{
        Marker marker;
        LatLngMsg center;
        View view;
        OnClickListener onClickListener;
    }
}
