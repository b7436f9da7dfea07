/*
 * Drives an in-trip navigation screen on the Baidu map and navigation SDKs for a presenter of type
 * IP. onViewCreated sets up the TextureMapView and registers naviListener on the SDK route-guide
 * manager. That listener puts the turn icon, distance, road name and enlarged junction map into
 * the views on the UI thread, and forwards location, remaining distance and time, route changes
 * and arrival to the presenter. stopNaviView starts guidance, attaching the SDK's navigation map
 * into mNavView, and lifecycle callbacks pass through to the map and, in mode 1, to the guide
 * manager. animateCarMarker slides positionMarker between two fixes on a worker thread.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRouteGuideManager;
import com.baidu.navisdk.adapter.IBNaviListener;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.baidu.navisdk.adapter.struct.BNRoutePlanInfos;
import com.baidu.navisdk.adapter.struct.BNaviInfo;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.baidu.navisdk.adapter.struct.GuidePanelMessage;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.draritra.taxi.ry_a_taxidriver_new.common.util.format.DistanceFormatter;
import com.draritra.taxi.ry_a_taxidriver_new.common.map.navi.NaviListenerAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.common.map.overlay.RoutePolylineDrawer;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract.BaiduNavControlView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract.BaiduNavView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

/**
 * Abstract base; getPresenter casts the presenter to IP, so subclasses pick the concrete presenter
 * contract while the base type stays BaiduNavView.
 */
public abstract class NavigationBaiduView<IP extends BaiduNavView> extends BaseTitleView<BaiduNavView> implements BaiduNavControlView {

    /**
     * Map of mMapView, taken in onViewCreated before initMap; onRouteRecalculated draws on it. It
     * is separate from the navigation SDK map that initListeners uses.
     */
    protected BaiduMap baiduMap;
    /**
     * Polyline from the last onRouteRecalculated, removed before each redraw so only one stays on
     * the map.
     */
    protected Polyline routePolyline;
    /**
     * Not assigned in this class; animateCarMarker dereferences it, so it must be non-null before
     * that call.
     */
    protected Marker positionMarker;
    /**
     * Fetched in initListeners and set to null by onDestroy; every use here checks for null first.
     */
    protected IBNRouteGuideManager routeGuideManager = null;
    /**
     * While true, further non-HIDE enlarge updates add nothing; hideEnlargeMap may leave it true
     * for 5 s after the view is removed, which keeps the enlarged map away during that window.
     */
    protected boolean isEnlargeMapShown = false; // 是否显示放大图
    /**
     * Only the value 1 is tested: setVoiceMode stores it, and the lifecycle methods forward to
     * routeGuideManager only when it is 1.
     */
    protected int navMode = 0; // 导航模式，智能语音导航/全览模式
    @BindView(R.id.ry_fl_nav_map) protected FrameLayout mNavView;
    @BindView(R.id.ry_texture_map_view) protected TextureMapView mMapView;
    @BindView(R.id.ry_rl_map_mode) RelativeLayout mRlMapMode;
    @BindView(R.id.ry_layout_nav_mode) View mRyLayoutNavMode;
    @BindView(R.id.ry_iv_turning) ImageView mRyIvTurning; // 转向小图标
    @BindView(R.id.ry_tv_next_road_name) TextView mRyTvNextRoadName; // 下一事件出现在哪个道路
    @BindView(R.id.ry_tv_next_road_distance) TextView mRyTvNextRoadDistance; // 当前道路匹配到下一事件的距离
    @BindView(R.id.ry_rl_road_enlarge_map) RelativeLayout mRyRlRoadEnlargeMap; // 导航放大图
    @BindView(R.id.ry_iv_full_view) ImageView mRyIvFullView; // 查看全览图
    @BindView(R.id.ry_iv_sound) ImageView mRyIvSound; // 开关导航喇叭

    public NavigationBaiduView(@NonNull HostContext hostContext) {
        super(hostContext);
    }

    /**
     * SDK callbacks; view updates go through runOnUiThread, which requires getContext() to be an
     * Activity, while presenter calls are made directly on the callback's thread.
     */
    private NaviListenerAdapter naviListener = new NaviListenerAdapter() {
        @Override
        public void onEnlargeMapUpdate(final IBNaviListener.Action type, final View mapView, final String roadShieldChar, final int roadShield, String iconUrl, final Bitmap bitmap, SpannableStringBuilder text) {
            super.onEnlargeMapUpdate(type, mapView, roadShieldChar, roadShield, iconUrl, bitmap, text);
            ((Activity) getContext()).runOnUiThread(() -> {
                // Any action other than HIDE shows the SDK's view full size in
                // mRyRlRoadEnlargeMap, but only while the flag is false, so the container gets at
                // most one view from here until hideEnlargeMap runs. Tapping it hides with the 5 s
                // delay; HIDE clears the flag at once.
                if (type != IBNaviListener.Action.HIDE) {
                    if (!isEnlargeMapShown) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        mapView.setOnClickListener(v -> hideEnlargeMap(true));
                        mRyRlRoadEnlargeMap.addView(mapView, params);
                        isEnlargeMapShown = true;
                    }
                } else {
                    hideEnlargeMap(false);
                }
            });
        }

        @Override
        public void onGuideInfoUpdate(final BNaviInfo base, final GuidePanelMessage gpMessage) {
            super.onGuideInfoUpdate(base, gpMessage);
            ((Activity) getContext()).runOnUiThread(() -> {
                // The icon is replaced only when one is supplied; the distance is formatted on
                // every update with a non-null base, and an empty road name keeps the previous
                // text.
                if (gpMessage != null && gpMessage.getIcon() != null) {
                    mRyIvTurning.setImageDrawable(gpMessage.getIcon());
                }
                if (base != null) {
                    mRyTvNextRoadDistance.setText(DistanceFormatter.formatDistance(base.distance));
                    if (!NullPointUtils.isEmpty(base.roadName)) {
                        mRyTvNextRoadName.setText(base.roadName);
                    }
                }
            });
        }

        @Override
        public void onLocationChange(BNaviLocation naviLocation) {
            super.onLocationChange(naviLocation);
            getPresenter().onLocationUpdate(naviLocation);
        }

        @Override
        public void onMainRouteChange(int id) {
            super.onMainRouteChange(id);
            // Ids of zero or less leave the drawn route as it is.
            if (id > 0) {
                drawRoadPath();
            }
        }

        @Override
        public void onNaviGuideEnd() {
            super.onNaviGuideEnd();
            getPresenter().onArriveDestination();
        }

        @Override
        public void onRemainInfoUpdate(int remainArg, int remainTime) {
            super.onRemainInfoUpdate(remainArg, remainTime);
            getPresenter().onRemainInfoUpdate(remainArg, remainTime);
        }
    };

    /**
     * Rotation for the car marker, from the slope in the lat/lng plane: north 0, south 180, east
     * -90, west 90. Otherwise it is atan(slope) in degrees minus 90, plus 180 when longitude falls
     * (dLat times slope has the sign of dLng). Example: (0,0) to (1,1) gives slope 1, delta 0, 45
     * - 90 = -45. (0,0) to (1,-1) gives slope -1, delta 180, -45 + 180 - 90 = 45. Identical points
     * take the vertical branch and give 180.
     */
    private double calculateBearing(LatLng from, LatLng to) {
        double bearing;
        double slope = calculateSlope(from, to);
        if (slope == Double.MAX_VALUE) {
            bearing = to.latitude > from.latitude ? 0 : 180;
        } else if (slope == 0) {
            bearing = to.longitude > from.longitude ? -90 : 90;
        } else {
            float delta = (to.latitude - from.latitude) * slope < 0 ? 180 : 0;
            bearing = (Math.atan(slope) / Math.PI * 180.0 + delta - 90);
        }
        return bearing;
    }

    /**
     * This is b in lat = slope * lng + b; animateCarMarker inverts it as lng = (lat - b) / slope.
     * Example: slope 1 through (0,0) gives b = 0.
     */
    private double calculateIntercept(double slope, LatLng point) {
        return point.latitude - slope * point.longitude;
    }

    /**
     * dLat / dLng; equal longitudes, identical points included, return Double.MAX_VALUE as a
     * sentinel that the other helpers compare against.
     */
    private double calculateSlope(LatLng from, LatLng to) {
        double slope;
        if (to.longitude == from.longitude) {
            slope = Double.MAX_VALUE;
        } else {
            slope = (to.latitude - from.latitude) / (to.longitude - from.longitude);
        }
        return slope;
    }

    /**
     * Longitude part of a 2e-05 degree step along the line; the expression reduces to 2e-05 /
     * sqrt(1 + slope²), so slope 1 gives about 1.414e-05. For slope 0 or the MAX_VALUE sentinel
     * the full 2e-05 is returned, and the guard keeps the infinite divider from 1/0 out of the
     * result.
     */
    private double calculateLngStep(double slope) {
        double lng_step = 2e-05;
        double devider = Math.sqrt((1.0 / (slope * slope)) + 1);
        if (slope != Double.MAX_VALUE && slope != 0) {
            lng_step = lng_step / slope / devider;
            lng_step = Math.abs(lng_step);
        }
        return lng_step;
    }

    /**
     * Latitude part of the same step, |2e-05 * slope / sqrt(slope² + 1)|, about 1.414e-05 for
     * slope 1, so the two parts squared sum to (2e-05)². Slope 0 and the sentinel, whose square
     * overflows to infinity, return 2e-05.
     */
    private double calculateLatStep(double slope) {
        double lat_step = 2e-05;
        double devider = Math.sqrt((slope * slope) + 1);
        if (slope != Double.MAX_VALUE && slope != 0) {
            lat_step = lat_step * slope / devider;
            lat_step = Math.abs(lat_step);
        }
        return lat_step;
    }

    /**
     * Starts the view map at a fixed coordinate without zoom controls; the presenter gets
     * onMapLoaded when the map reports it has loaded.
     */
    private void initMap() {
        // 关闭地图自带缩放控件
        mMapView.showZoomControls(false);
        // 设置地图中心点
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(23.155000, 113.264000));
        baiduMap.setMapStatus(msu);
        baiduMap.setOnMapLoadedCallback(() -> getPresenter().onMapLoaded());
    }

    /**
     * Fetches the route-guide manager, attaches naviListener, and makes taps and gestures on the
     * navigation map hide the enlarged map with the 5 s delay. It runs from onViewCreated, and
     * again from stopNaviView once onDestroy has cleared the manager.
     */
    private void initListeners() {
        routeGuideManager = BaiduNaviManagerFactory.getRouteGuideManager();
        routeGuideManager.setNaviListener(naviListener);
        // 放大地图监听
        BaiduMap baiduMap = BaiduNaviManagerFactory.getMapManager().getMapView().getMap();
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                hideEnlargeMap(true);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
        // Double touch, kneading, overlooking, scroll and two-finger click hide the enlarged map;
        // fling and status-change finish do nothing.
        baiduMap.setOnMapGestureListener(new BaiduMap.onMapGestureListener() {
            @Override
            public boolean onMapDoubleTouch(Point point, MapStatus mapStatus) {
                hideEnlargeMap(true);
                return false;
            }

            @Override
            public boolean onMapFling(MotionEvent motionEvent, float velocityX, float velocityY, MapStatus mapStatus) {
                return false;
            }

            @Override
            public boolean onMapKneading(Point point, Point point1, MapStatus mapStatus) {
                hideEnlargeMap(true);
                return false;
            }

            @Override
            public boolean onMapOverLooking(Point point, Point point1, MapStatus mapStatus) {
                hideEnlargeMap(true);
                return false;
            }

            @Override
            public boolean onMapScroll(Point point, Point point1, MapStatus mapStatus) {
                hideEnlargeMap(true);
                return false;
            }

            @Override
            public boolean onMapTwoClick(Point point, Point point1, MapStatus mapStatus) {
                hideEnlargeMap(true);
                return false;
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

            }
        });
    }

    /**
     * Does nothing unless the enlarged map is shown. The view is removed at once; with isDelayHide
     * the flag stays true for 5000 ms, so non-HIDE updates in that window are ignored, and the
     * next one after it adds the view again. The Handler is bound to the calling thread's Looper.
     */
    final void hideEnlargeMap(boolean isDelayHide) {
        if (mRyRlRoadEnlargeMap != null && isEnlargeMapShown) {
            mRyRlRoadEnlargeMap.removeAllViews();
            if (isDelayHide) { // 延迟5000毫秒后再恢复放大图的显示
                new Handler().postDelayed(() -> isEnlargeMapShown = false, 5000);
            } else {
                isEnlargeMapShown = false;
            }
        }
    }

    /**
     * Fetches route plan infos with argument 8 and takes the segment lists at index
     * getSelectRouteId. It joins them in order into one point list and hands that to
     * presenter.showRoute; null or empty infos or lists send nothing.
     */
    private void drawRoadPath() {
        BNRoutePlanInfos routePlanInfos = BaiduNaviManagerFactory.getRoutePlanManager().getRoutePlanInfo(8);
        if (!NullPointUtils.isEmpty(routePlanInfos) && !NullPointUtils.isEmpty(routePlanInfos.getRouteInfoLatLngLists())) {
            ArrayList<ArrayList<LatLng>> roadsPoints = routePlanInfos.getRouteInfoLatLngLists().get(BaiduNaviManagerFactory.getRoutePlanManager().getSelectRouteId());
            ArrayList<LatLng> roadPoints = new ArrayList<>();
            for (ArrayList<LatLng> road : roadsPoints) {
                roadPoints.addAll(road);
            }
            getPresenter().showRoute(roadPoints);
        }
    }

    /**
     * Unchecked cast; it holds as long as the presenter set on the base view is an IP.
     */
    @Override
    public IP getPresenter() {
        return (IP) super.getPresenter();
    }

    /**
     * Subclasses must override this; the base version throws AbstractMethodError.
     */
    protected LoadingPresenter provideView() {
        throw new AbstractMethodError();
    }

    /**
     * Uses only the first two entries, so the list needs at least two. The worker sets the marker
     * at the start and posts the rotation, then walks a straight line, sleeping 40 ms per step and
     * posting each position to the main looper. Example: (0,0) to (0.0001,0.0001) has slope 1 and
     * a latitude step of 1.414e-05, giving frames at latitudes 0 to about 9.9e-05, eight frames in
     * about 320 ms.
     */
    protected void animateCarMarker(final ArrayList<PositionInfo> points) {
        new Thread() {
            @Override
            public void run() {
                final LatLng oldPoint = new LatLng(points.get(0).getLatitude(), points.get(0).getLongitude());
                final LatLng newPoint = new LatLng(points.get(1).getLatitude(), points.get(1).getLongitude());
                positionMarker.setPosition(oldPoint);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(() -> {
                    if (mMapView != null) {
                        // 计算起始点和结束点之间的角度
                        float rotateDegree = (float) calculateBearing(oldPoint, newPoint);
                        positionMarker.setRotate(rotateDegree);
                    }
                });
                double slope = calculateSlope(oldPoint, newPoint);
                // Step signs are chosen from these flags so that the subtractions below move
                // toward newPoint, and the end test flips its comparison for falling coordinates.
                boolean isYReduce = oldPoint.latitude > newPoint.latitude;
                boolean isXReduce = oldPoint.longitude > newPoint.longitude;
                double intercept = calculateIntercept(slope, oldPoint);
                double x_step = calculateLngStep(slope);
                if (!isXReduce) x_step = -1 * x_step;
                double y_step = isYReduce ? calculateLatStep(slope) : -1 * calculateLatStep(slope);
                LatLng updatePoint;
                double currentLat = oldPoint.latitude, currentLng = oldPoint.longitude;
                while (true) {
                    // Ends once either coordinate passes newPoint: a rising latitude when it
                    // exceeds the target, a falling one when it reaches or goes below it. In the
                    // sloped branch only the latitude advances, so latitude alone ends that walk.
                    boolean isEnd = (currentLat > newPoint.latitude) ^ isYReduce;
                    isEnd = isEnd || ((currentLng > newPoint.longitude) ^ isXReduce);
                    if (isEnd) {
                        break;
                    }

                    // Vertical moves emit the current point and then step latitude by 2e-05.
                    // Horizontal ones step longitude first, and sloped ones take longitude from
                    // the line at the current latitude.
                    if (slope == Double.MAX_VALUE) {
                        updatePoint = new LatLng(currentLat, currentLng);
                        currentLat -= y_step;
                    } else {
                        if (slope == 0) {
                            currentLng -= x_step;
                            updatePoint = new LatLng(currentLat, currentLng);
                        } else {
                            updatePoint = new LatLng(currentLat, (currentLat - intercept) / slope);
                            currentLat -= y_step;
                        }
                    }

                    // A (0,0) point is not posted and skips the sleep; the state has already
                    // advanced, so the loop still moves on.
                    if (updatePoint.latitude == 0 && updatePoint.longitude == 0) {
                        continue;
                    }

                    final LatLng newUpdatePoint = updatePoint;
                    mainHandler.post(() -> {
                        if (mMapView != null) {
                            positionMarker.setPosition(newUpdatePoint);
                            positionMarker.setPositionWithInfoWindow(newUpdatePoint);
                        }
                    });
                    try {
                        // 40 ms per frame gives about 25 frames per second; an interrupt only ends
                        // that wait early, and the walk goes on.
                        sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * 导航模式不一样显示不一样的导航图标
     */
    @Override
    public void setVoiceMode(int mode) {
        // navMode also gates lifecycle forwarding. Mode 1 shows the nav-mode layout and the
        // full-view and sound buttons and hides mRlMapMode; any other value does the reverse.
        navMode = mode;
        if (mode == 1) {
            mRyLayoutNavMode.setVisibility(View.VISIBLE);
            mRyIvFullView.setVisibility(View.VISIBLE);
            mRyIvSound.setVisibility(View.VISIBLE);
            mRlMapMode.setVisibility(View.GONE);
        } else {
            mRyLayoutNavMode.setVisibility(View.GONE);
            mRyIvFullView.setVisibility(View.GONE);
            mRyIvSound.setVisibility(View.GONE);
            mRlMapMode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始导航
     */
    @Override
    public void stopNaviView() {
        // 模拟导航
        boolean isSimulator = (boolean) AppRegistry.getPreferences().get(R.string.ry_debug_sp_simulated_nav, false);
        // With the debug simulated-navigation preference set, is_realnavi false is passed to the
        // SDK; otherwise the key is left out of the bundle.
        Bundle bundle = new Bundle();
        if (isSimulator) {
            bundle.putBoolean("is_realnavi", false);
        }
        bundle.putBoolean("is_support_full_screen", true); // 支持全面屏
        BNGuideConfig options = new BNGuideConfig.Builder().params(bundle).build();
        // onDestroy nulls routeGuideManager, so it is fetched again here before guidance starts.
        if (routeGuideManager == null) {
            initListeners();
        }
        // 启动导航引导
        if (routeGuideManager != null) {
            // Guidance is brought up in activity order (onCreate, attach, onStart, onResume), and
            // drawRoadPath then sends the selected route to the presenter.
            routeGuideManager.onCreate((Activity) getContext(), options);
            BaiduNaviManagerFactory.getMapManager().attach(mNavView);
            routeGuideManager.onStart();
            routeGuideManager.onResume();
            drawRoadPath();
        }
        if (isSimulator) {
            // In simulated mode the demo speed is set to 2 after 3000 ms, whether or not guidance
            // was started above.
            new Handler().postDelayed(() -> BNRouteGuider.getInstance().setRouteDemoSpeed(2), 3000);
        }
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        // baiduMap has to be taken from mMapView before initMap uses it; the full-view and sound
        // buttons only forward to the presenter.
        baiduMap = mMapView.getMap();
        initMap();
        initListeners();
        mRyIvFullView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().showFullView();
            }
        });
        mRyIvSound.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().toggleSound();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (routeGuideManager != null) {
            // Once the manager is null, onPause, onResume, onStart and onStop skip the guide until
            // stopNaviView fetches it again.
            routeGuideManager.onDestroy(false);
            routeGuideManager = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view gets pause and resume in every mode; onStart and onStop do not forward to
        // it.
        mMapView.onPause();
        if (routeGuideManager != null && navMode == 1) {
            routeGuideManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        if (routeGuideManager != null && navMode == 1) {
            routeGuideManager.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (routeGuideManager != null && navMode == 1) {
            routeGuideManager.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (routeGuideManager != null && navMode == 1) {
            routeGuideManager.onStop();
        }
    }

    @Override
    public void onRouteRecalculated() {
        // 清除原来之前的路径
        if (routePolyline != null) {
            routePolyline.remove();
        }
        // Draws on baiduMap, the view's own map, with argument 0, unlike drawRoadPath, which hands
        // points to the presenter. The returned polyline is kept for the next removal.
        BNRoutePlanInfos routePlanInfos = BaiduNaviManagerFactory.getRoutePlanManager().getRoutePlanInfo(0);
        RoutePolylineDrawer drawer = new RoutePolylineDrawer(getContext(), baiduMap);
        routePolyline = drawer.drawRoute(routePlanInfos);
    }

    /**
     * 开关导航喇叭
     */
    @Override
    public void setSoundOn(boolean isOn) {
        // Only swaps the icon; nothing here changes the guide's sound.
        mRyIvSound.setImageResource(isOn ? R.drawable.ry_order_ic_sound_on : R.drawable.ry_order_ic_sound_off);
    }

}
