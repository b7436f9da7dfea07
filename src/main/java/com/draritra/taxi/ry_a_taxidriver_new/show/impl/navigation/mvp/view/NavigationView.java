/*
 * Hosts an AMap turn-by-turn navigation screen. When the view is created, it takes the shared
 * AMapNavi engine and registers itself as both the engine listener and the navi-view listener. It
 * then hands the engine to the presenter and sets up the embedded map view and a junction-zoom
 * overlay. From then on, engine callbacks drive the UI: progress updates refresh the traffic bar
 * and the next-turn icon, road name and distance, and junction events show or hide the overlay.
 * The presenter calls back through setViewMode, setVoiceMode and setSoundOn to switch between the
 * map layout and the navigation layout. Lifecycle calls are forwarded to the AMapNaviView, and
 * onDestroy detaches the listener and stops navigation.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.enums.MapStyle;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.view.AMapModeCrossOverlay;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.common.util.format.DistanceFormatter;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.NavLocationChangeEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LogReporter;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract.AMapNavView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract.AMapNavControlView;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import framework.mobile.app.core.listener.OnSingleClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * getPresenter casts the base presenter to IP without a check. A presenter of the wrong type
 * therefore surfaces as a ClassCastException where the result is used, not at the cast itself.
 */
public abstract class NavigationView<IP extends AMapNavView> extends BaseTitleView<AMapNavView> implements AMapNavControlView,
        AMapNaviListener , AMapNaviViewListener {

    @BindView(R.id.ry_rl_map_mode)
    RelativeLayout mRlMapMode;
    @BindView(R.id.ry_rl_navigation_mode)
    RelativeLayout mRlNavigationMode;
    @BindView(R.id.ry_navi_view)
    protected AMapNaviView mRyNaviView;

    @BindView(R.id.ry_next_turn_view)
    NextTurnTipView mRyNextTurnView;
    @BindView(R.id.ry_tv_next_road_distance)
    TextView mRyTvNextRoadDistance;
    @BindView(R.id.ry_tv_next_road_name)
    TextView mRyTvNextRoadName;
    @BindView(R.id.ry_traffic_bar)
    TrafficProgressBar mRyTrafficBar;
    @BindView(R.id.ry_iv_full_view)
    ImageView mRyIvFullView;
    @BindView(R.id.ry_iv_sound)
    ImageView mRyIvSound;

    /**
     * Stays null until onViewCreated gets past engine creation. That is why clearCrossOverlay and
     * showModeCross check it before use.
     */
    private AMapModeCrossOverlay crossOverlay;
    /**
     * Stays null when AMapNavi.getInstance throws, and onDestroy guards on that case.
     */
    protected AMapNavi navi;
    /**
     * Assigned only inside initNaviView, so initNaviView must run before the overlay and the
     * gesture listener are built from it.
     */
    protected AMap map;

    public NavigationView(@NonNull HostContext hostContext) {
        super(hostContext);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View contentView) {
        super.onViewCreated(savedInstanceState, contentView);
        // On failure the navi view still gets onCreate, so its later onPause, onResume and
        // onDestroy calls follow a created view. Failure is then logged and the page finishes, and
        // the return skips all listener and overlay setup.
        try {
            navi = AMapNavi.getInstance(getContext());
        } catch (AMapException e) {
            e.printStackTrace();
            mRyNaviView.onCreate(savedInstanceState);
            onInitNaviFailure();
            finishPage();
            return;
        }
        navi.setTrafficInfoUpdateEnabled(true);
        //设置是否需要自动更新道路交通状况
        navi.setTrafficStatusUpdateEnabled(true);
        // This registration is paired with removeNaviListener in onDestroy. Drop that removal
        // and the engine keeps calling back into a destroyed view.
        navi.addAMapNaviListener(this);
        // This speed only matters when the engine runs simulated navigation, which
        // onEndEmulatorNavi reports the end of.
        navi.setEmulatorNaviSpeed(100);

        // The view is created before initNaviView reads its options and map, and the overlay below
        // is built from the map obtained there.
        mRyNaviView.onCreate(savedInstanceState);
        mRyNaviView.setAMapNaviViewListener(this);
        getPresenter().setNaviInstance(navi);
        initNaviView();
        crossOverlay = new AMapModeCrossOverlay(getContext(), map);
        // The overlay box is inset 18dp from both screen edges and spans 115dp to 285dp from the
        // top, a 170dp-tall band across the width.
        crossOverlay.setCrossOverlayLocation(new Rect(DensityUtils.dpToPx(getContext(), 18.0F),
                DensityUtils.dpToPx(getContext(), 115.0F),
                getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(getContext(), 18.0F),
                DensityUtils.dpToPx(getContext(), 285.0F)));

        mRyIvFullView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().showFullView();
            }
        });
        mRyIvSound.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().toggleSound();
            }
        });

        // Every touch gesture on the map hides the junction overlay, whichever kind it is; only
        // onMapStable leaves it alone.
        map.setAMapGestureListener(new AMapGestureListener() {
            @Override
            public void onDoubleTap(float x, float y) {
                clearCrossOverlay();
            }

            @Override
            public void onDown(float x, float y) {
                clearCrossOverlay();
            }

            @Override
            public void onFling(float x, float y) {
                clearCrossOverlay();
            }

            @Override
            public void onLongPress(float x, float y) {
                clearCrossOverlay();
            }

            @Override
            public void onScroll(float x, float y) {
                clearCrossOverlay();
            }

            @Override
            public void onSingleTap(float x, float y) {
                clearCrossOverlay();
            }

            @Override
            public void onUp(float x, float y) {
                clearCrossOverlay();
            }

            @Override
            public void onMapStable() {

            }
        });
    }

    /**
     * Applies the display options and then refreshes the map reference. It is called again after
     * reInit in onEndEmulatorNavi and onArriveDestination so the same options come back and map
     * points at the current map.
     */
    private void initNaviView() {
        AMapNaviViewOptions options = mRyNaviView.getViewOptions();
        options.setLayoutVisible(false);//设置是否显示导航界面底部布局，有底部布局则true，否则false
        options.setTrafficBarEnabled(Boolean.FALSE);//设置是否显示路况条
        options.setPointToCenter(0.5, 0.7);//设置导航界面中心点显示比例，前面为横向比例，后面为纵向比例
        options.setAutoLockCar(true);//设置是否自动锁车
        options.setAfterRouteAutoGray(true);//走过的路线是否置灰操作
        options.setMapStyle(MapStyle.DAY, "");//地图样式
        options.setEyrieCrossDisplay(false);//设置路口放大图是否显示
        mRyNaviView.setViewOptions(options);
        map = mRyNaviView.getMap();
    }


    private void clearCrossOverlay() {
        if (crossOverlay != null) {
            crossOverlay.hideCrossOverlay();
        }
    }

    protected void removeNaviListener() {
        navi.removeAMapNaviListener(this);
    }

    protected LoadingPresenter provideView() {
        throw new AbstractMethodError();
    }

    @Override
    public IP getPresenter() {
        return (IP)super.getPresenter();
    }

    /**
     * Holds the last value passed to setVoiceMode. The delayed task in setVoiceMode re-reads it to
     * see whether the mode changed in the meantime.
     */
    private int showMode = 0;
    /**
     * Mode 2 clears the junction overlay first; every mode value is then passed straight to the
     * navi view.
     */
    @Override
    public void setViewMode(int viewMode) {
        if (viewMode == 2) {
            hideModeCross();
        }
        mRyNaviView.setShowMode(viewMode);
    }

    /**
     * Mode 1 shows the navigation layout and both buttons at once, and hides the map layout one
     * second later only if the mode is still 1. For example, switching 1 then 0 within that second
     * leaves the map layout visible. Any other value reverses the visibility immediately. The
     * Handler is bound to the calling thread's looper, so this must be called on a looper thread.
     */
    @Override
    public void setVoiceMode(int voiceMode) {
        showMode = voiceMode;
        if (showMode == 1) {
            mRlNavigationMode.setVisibility(View.VISIBLE);
            mRyIvFullView.setVisibility(View.VISIBLE);
            mRyIvSound.setVisibility(View.VISIBLE);
            new Handler().postDelayed(()->{
                if (showMode == 1) {
                    mRlMapMode.setVisibility(View.GONE);
                }
            },1000L);

        } else {
            mRlNavigationMode.setVisibility(View.GONE);
            mRyIvFullView.setVisibility(View.GONE);
            mRyIvSound.setVisibility(View.GONE);
            mRlMapMode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSoundOn(boolean isOn) {
        // Only swaps the icon; the sound state itself is kept by the presenter, which toggleSound
        // is sent to.
        mRyIvSound.setImageResource(isOn ? R.drawable.ry_order_ic_sound_on : R.drawable.ry_order_ic_sound_off);
    }


    /**
     * The listener is removed before the view is destroyed and navigation stopped.
     * removeNaviListener dereferences navi directly, so it is only reached when creation
     * succeeded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (navi != null) {
            removeNaviListener();
        }
        mRyNaviView.onDestroy();
        if (navi != null) {
            navi.stopNavi();
        }
        clearCrossOverlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        mRyNaviView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mRyNaviView.onResume();
    }

    @Override
    public void onInitNaviFailure() {
        RyLog.e("NavigationView", "导航初始化失败");
        LogReporter.reportLog("导航初始化失败", "", "");
    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        RyLog.d("NavigationView", "路径规划成功");
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
        RyLog.e("NavigationView", "路线计算失败：错误码=" + result.getErrorCode() + ",Error Message= " + result.getErrorDetail());
        final CommonDialog dialog = new CommonDialog(getContext());
        // Confirming ("重试") dismisses the dialog and leaves the screen via finishPage. Cancel does
        // nothing.
        dialog.showWithButtons(null, "导航路线规划失败，请重试：" + result.getErrorCode(), null, "重试", false, new CommonDialog.CommonDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                finishPage();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The traffic bar gets the whole path length and the distance left on the path, in metres,
     * together with the traffic statuses. For example, 5000 and 1200 mean 3800 m already covered.
     * The distance text comes from the current step, not the whole route.
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {//实时更新导航信息
        int allLength = navi.getNaviPath().getAllLength();//获取路径总长度，单位：米

        List<AMapTrafficStatus> trafficStatuses = navi.getTrafficStatuses(0, 0);

        mRyTrafficBar.update(allLength, naviInfo.getPathRetainDistance(), trafficStatuses);//更新交通状况进度条
        mRyNextTurnView.setIconType(naviInfo.getIconType());
        mRyTvNextRoadName.setText(naviInfo.getNextRoadName());
        mRyTvNextRoadDistance.setText(DistanceFormatter.formatDistance(naviInfo.getCurStepRetainDistance()));
    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    /**
     * After simulated navigation ends, the view is re-initialised and initNaviView re-applies the
     * options, which also reassigns map.
     */
    @Override
    public void onEndEmulatorNavi() {
        RyLog.d("NavigationView", "结束模拟导航");
        if (mRyNaviView != null) {
            mRyNaviView.reInit(null);
            initNaviView();
        }
    }

    /**
     * Resets the view the same way as onEndEmulatorNavi, then shows a centred toast.
     */
    @Override
    public void onArriveDestination() {
        if (mRyNaviView != null) {
            mRyNaviView.reInit(null);
            initNaviView();
        }
        ToastUtils.toastInCenter("到达目的地");
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    /**
     * Passes the junction picture buffer to the overlay. Any Throwable is printed and swallowed,
     * so a bad picture does not propagate back into the engine callback.
     */
    @Override
    public void showModeCross(AMapModelCross cross) {
        try {
            if (crossOverlay != null) {
                crossOverlay.showCrossOverlay(cross.getPicBuf1());
            }
        }catch(Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideModeCross() {
        clearCrossOverlay();
    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviSetting() {

    }

    /**
     * Cancelling from the navi view closes the page.
     */
    @Override
    public void onNaviCancel() {
        finishPage();
    }

    @Override
    public boolean onNaviBackClick() {
        return true;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    /**
     * The presenter is told only once the navi view reports it has loaded.
     */
    @Override
    public void onNaviViewLoaded() {
        RyLog.d("NavigationView", "导航页面加载成功");
        getPresenter().onNaviViewLoaded();
    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }


    /**
     * Rebroadcasts the navigation position as the current location, but only when the debug
     * preference is set and AppRegistry is ready. Accuracy is copied as the radius, and
     * coordinates, altitude, bearing and speed are copied one to one. The result is posted on the
     * default EventBus for NavLocationChangeEvent subscribers.
     */
    @Override
    public void onLocationChange(AMapNaviLocation location) {
        // 调试模式下开启模拟导航时，将导航位置作为当前位置广播出去
        boolean useSimulatedNav = AppRegistry.getPreferences().get(R.string.ry_debug_sp_simulated_nav, Boolean.FALSE);
        if (AppRegistry.isReady() && useSimulatedNav) {
            PositionInfo positionInfo = new PositionInfo();
            positionInfo.setRadius(location.getAccuracy());
            positionInfo.setLatitude(location.getCoord().getLatitude());
            positionInfo.setLongitude(location.getCoord().getLongitude());
            positionInfo.setAltitude(location.getAltitude());
            positionInfo.setBearing(location.getBearing());
            positionInfo.setSpeed(location.getSpeed());
            EventBus.getDefault().post(new NavLocationChangeEvent(positionInfo));
        }
    }

    @Override
    public void onGetNavigationText(String s) {
    }

    @Override
    public void onGetNavigationText(int type, String s) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onPlayRing(int i) {

    }
}
