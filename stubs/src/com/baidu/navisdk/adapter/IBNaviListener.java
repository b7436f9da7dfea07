package com.baidu.navisdk.adapter;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.baidu.navisdk.adapter.struct.BNHighwayInfo;
import com.baidu.navisdk.adapter.struct.BNRoadCondition;
import com.baidu.navisdk.adapter.struct.BNaviInfo;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.baidu.navisdk.adapter.struct.GuidePanelMessage;

import java.util.List;

/** Stand-in for the Baidu navigation SDK (not served): guidance events; every callback does nothing by default. */
public abstract class IBNaviListener {
    /** Show, update or hide a panel. */
    public enum Action {
        SHOW, UPDATE, HIDE
    }

    /** The map's follow mode. */
    public enum MapStateMode {
        BROWSE, NAVI
    }

    /** Day or night colours. */
    public enum DayNightMode {
        DAY, NIGHT
    }

    public void onYawingSuccess() {
    }

    public void onEnlargeMapUpdate(Action type, View mapView, String roadShieldChar, int roadShield, String iconUrl,
                                   Bitmap arrow, SpannableStringBuilder text) {
    }

    public void onNaviGuideEnd() {
    }

    public void onHighWayInfoUpdate(Action action, BNHighwayInfo info) {
    }

    public void onGuideInfoUpdate(BNaviInfo naviInfo, GuidePanelMessage message) {
    }

    public void onRemainInfoUpdate(int remainDistance, int remainTime) {
    }

    public void onOverSpeed(int overSpeed, int distance) {
    }

    public void onStartYawing(String tip) {
    }

    public void onNotificationShow(String title) {
    }

    public void onArriveDestination() {
    }

    public void onArrivedWayPoint(int index) {
    }

    public void onMapStateChange(MapStateMode mapState) {
    }

    public void onSpeedUpdate(int currentSpeed, int averageSpeed) {
    }

    public void onFastExitWayInfoUpdate(Action action, String imageUrl, int shieldNumber, String rampName) {
    }

    public void onRoadNameUpdate(String roadName) {
    }

    public void onHeavyTraffic() {
    }

    public void onMainSideBridgeUpdate(int bridgeMode) {
    }

    public void onLocationChange(BNaviLocation location) {
    }

    public void onYawingArriveViaPoint(int arriveIndex) {
    }

    public void onViaListRemainInfoUpdate(int[] remainDistances, int[] remainTimes) {
    }

    public void onRoadConditionInfoUpdate(double roadConditionScale, List<BNRoadCondition> list) {
    }

    public void onMainRouteChange(int routeId) {
    }

    public void onDayNightChanged(DayNightMode mode) {
    }

    public void onPreferChanged(int preferId) {
    }
}
