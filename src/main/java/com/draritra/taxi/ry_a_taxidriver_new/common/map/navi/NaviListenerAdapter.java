/*
 * Gives every navigation callback of the Baidu navigation SDK's IBNaviListener an overriding body,
 * so a subclass only has to override the events it cares about. All bodies but three are empty.
 * The enlarged-map, location and main-route callbacks write an info log under one shared tag and
 * do nothing else. A subclass that overrides one of those three without calling super loses that
 * log line.
 */
package com.draritra.taxi.ry_a_taxidriver_new.common.map.navi;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.baidu.navisdk.adapter.IBNaviListener;
import com.baidu.navisdk.adapter.struct.BNHighwayInfo;
import com.baidu.navisdk.adapter.struct.BNRoadCondition;
import com.baidu.navisdk.adapter.struct.BNaviInfo;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.baidu.navisdk.adapter.struct.GuidePanelMessage;
import com.briroria.draritra.coach.client.lib_log.RyLog;

import java.util.List;

/**
 * No abstract members appear here, yet the class cannot be instantiated directly. Callers create a
 * subclass, named or anonymous, that overrides only the events they need.
 */
public abstract class NaviListenerAdapter extends IBNaviListener {
    @Override
    public void onYawingSuccess() {

    }

    @Override
    public void onEnlargeMapUpdate(Action type, View vMapView, String roadShieldChar, int roadShield, String iconUrl, Bitmap bmpGlsArrow, SpannableStringBuilder spBetweenNextAndFollowText) {
        // Both logged arguments are null-guarded. A missing action prints as "??" and missing text
        // prints as empty, giving a line such as "??|" instead of throwing. The view, shield, icon
        // and bitmap arguments are ignored.
        RyLog.i("========================BaiduNaviListener", (type != null ? type.toString() : "??" ) + "|" + (spBetweenNextAndFollowText != null ? spBetweenNextAndFollowText.toString() : ""));
    }

    @Override
    public void onNaviGuideEnd() {

    }

    @Override
    public void onHighWayInfoUpdate(Action action, BNHighwayInfo bnHighwayInfo) {

    }

    @Override
    public void onGuideInfoUpdate(BNaviInfo naviInfo, GuidePanelMessage guidePanelMessage) {

    }

    @Override
    public void onRemainInfoUpdate(int RemainDistance, int RemainTime) {

    }

    @Override
    public void onOverSpeed(int iOverSpeed, int distance) {

    }

    @Override
    public void onStartYawing(String tip) {

    }

    @Override
    public void onNotificationShow(String title) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int index) {

    }

    @Override
    public void onMapStateChange(MapStateMode mapState) {

    }

    @Override
    public void onSpeedUpdate(int currentSpeed, int averageSpeed) {

    }

    @Override
    public void onFastExitWayInfoUpdate(Action action, String imageUrl, int shieldNumber, String rampName) {

    }

    @Override
    public void onRoadNameUpdate(String roadName) {

    }

    @Override
    public void onHeavyTraffic() {

    }

    @Override
    public void onMainSideBridgeUpdate(int bridgeMode) {

    }

    @Override
    public void onLocationChange(BNaviLocation bnaviLocation) {
        // Reads the latitude and longitude fields directly and joins them with "--", so this
        // relies on the SDK passing a non-null location.
        RyLog.i("========================BaiduNaviListener", "onLocationChange：" + bnaviLocation.latitude + "--" + bnaviLocation.longitude);
    }

    @Override
    public void onYawingArriveViaPoint(int arriveIndex) {

    }

    @Override
    public void onViaListRemainInfoUpdate(int[] remainToViaWpDistanceList, int[] remainToViaTimeList) {

    }

    @Override
    public void onRoadConditionInfoUpdate(double roadConditionScale, List<BNRoadCondition> list) {

    }

    @Override
    public void onMainRouteChange(int routeId) {
        // Only logs the new route id. A subclass that must redraw or react when the main route
        // switches has to override this.
        RyLog.i("========================BaiduNaviListener", "主路线发生变化的回调：" + routeId);
    }

    @Override
    public void onDayNightChanged(DayNightMode night) {

    }

    @Override
    public void onPreferChanged(int preferId) {

    }


}
