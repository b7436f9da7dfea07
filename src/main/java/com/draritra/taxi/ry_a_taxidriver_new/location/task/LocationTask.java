/*
 * Wraps a Baidu LocationClient set up for high-accuracy GCJ-02 fixes every 3 seconds and passes
 * each result to one PositionCallback. A successful fix becomes a PositionInfo; any other location
 * type delivers null instead. onReceiveLocation calls the callback without a null check, so
 * setCallback has to run before start. errorCount lives across callbacks and throttles failure
 * reports between successes.
 */
package com.draritra.taxi.ry_a_taxidriver_new.location.task;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LogReporter;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.location.callback.PositionCallback;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

public class LocationTask extends BDAbstractLocationListener {
    private LocationClient locationClient;
    private PositionCallback callback;
    /**
     * Counts failed fixes since the last success or the last throttle reset. It drives reporting
     * so that LogReporter fires on the 1st, 22nd, 43rd… consecutive failure.
     */
    private int errorCount = 0;

    /**
     * The listener is registered before the options are applied. Any failure while building the
     * client is rethrown as IllegalStateException, so no LocationTask exists without a client.
     */
    public LocationTask(Context context) {
        try {
            locationClient = new LocationClient(context);
            locationClient.registerLocationListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Unable to create LocationClient", e);
        }

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setFirstLocType(LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC);
        // 3000 ms asks the client for a repeated fix every 3 seconds rather than a single one.
        option.setScanSpan(3 * 1000);
        // 设置是否使用gps
        option.setOpenGnss(true);
        // 设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        // 设置是否在stop的时候杀死定位服务进程
        option.setIgnoreKillProcess(true);
        // 设置是否收集Crash信息
        option.SetIgnoreCacheException(false);
        // 设置WiFi缓存的有效期
        option.setWifiCacheTimeOut(2 * 1000);
        // 设置是否需要过滤GPS仿真结果
        option.setEnableSimulateGnss(false);
        // 是否需要地址信息
        option.setIsNeedAddress(true);
        // 是否需要新版本rgc信息
        option.setNeedNewVersionRgc(true);
        // 是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationDescribe(true);
        locationClient.setLocOption(option);
    }

    public void setCallback(PositionCallback callback) {
        this.callback = callback;
    }

    public void start() {
        // Stopping first means a second start() restarts the session instead of stacking onto a
        // running one.
        locationClient.stop();
        locationClient.start();
    }

    public void stop() {
        locationClient.stop();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        int locType = location.getLocType();
        // 61、161、66 视为定位成功的结果类型
        if (locType == 61 || locType == 161 || locType == 66) {
            PositionInfo positionInfo = new PositionInfo();
            // 时间
            positionInfo.setTimeStamp(DateUtils.parseTimeMillis(location.getTimeStamp()));
            // 定位精度
            positionInfo.setRadius(location.getRadius());
            // 海拔高度
            positionInfo.setAltitude(location.getAltitude());
            // 速度
            positionInfo.setSpeed(location.getSpeed());
            // 朝向
            positionInfo.setBearing(location.getDirection());
            // 纬度
            positionInfo.setLatitude(location.getLatitude());
            // 经度
            positionInfo.setLongitude(location.getLongitude());
            // 详细地址信息
            if (location.hasAddr()) {
                positionInfo.setAddressName(location.getAddrStr());
                positionInfo.setAddress(location.getAddrStr());
            }
            // A non-empty location description overrides the address string as the display name.
            // The address field keeps the full address string.
            if (!NullPointUtils.isEmpty(location.getLocationDescribe())) {
                positionInfo.setAddressName(location.getLocationDescribe());
            }
            if (!TextUtils.isEmpty(location.getCity())) {
                positionInfo.setCityName(location.getCity());
            }
            RyLog.v("定位成功：" + positionInfo);
            callback.onPositionUpdate(positionInfo);
            // The reset comes after delivery, so the very next failure is reported to LogReporter
            // again.
            errorCount = 0;
        } else {
            // Every failed fix reaches the callback as null, while reporting and toasting below
            // follow their own rules.
            callback.onPositionUpdate(null);
            // Trace: failures 1–21 take errorCount from 0 up to 21 and report only at 0. On
            // failure 22 the count exceeds 20 and resets to 0, so that failure reports and the
            // count continues from 1.
            if (errorCount > 20) {
                errorCount = 0;
            }
            if (errorCount == 0) {
                LogReporter.reportLog("定位失败", String.valueOf(locType), location.getLocTypeDescription());
            }
            errorCount++;
            String locError = "定位失败," + locType + ": " + location.getLocTypeDescription();
            RyLog.e(locError);
            // The error is logged on every failure, but the toast shows only once AppRegistry
            // reports ready. With a 3 s scan span this can repeat every few seconds.
            if (AppRegistry.isReady()) {
                ToastUtils.toastInCenter(locError);
            }
        }
    }

    public void destroy() {
    }
}
