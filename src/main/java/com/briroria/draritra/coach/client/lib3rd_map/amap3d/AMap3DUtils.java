/*
 * Implements the map contract on the Amap SDK as a process-wide singleton. init stores the MapMsg
 * and builds one location client. Its LocationListener turns each SDK fix into a LocMsg, caches it
 * for getCurrent, passes it to every ILocCallback, then checks each NotifyListener radius.
 * queryLocation only starts the client, and the listener decides when to stop it. Geocoding, input
 * tips and coordinate conversion build helpers from the stored application Context, so init must
 * run first.
 */
package com.briroria.draritra.coach.client.lib3rd_map.amap3d;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.ServiceSettings;
import com.briroria.draritra.coach.client.lib3rd_map.IMap;
import com.briroria.draritra.coach.client.lib3rd_map.INotifyListener;
import com.briroria.draritra.coach.client.lib3rd_map.amap3d.geocode.GeocodeSearchTask;
import com.briroria.draritra.coach.client.lib3rd_map.amap3d.tip.InputTipTask;
import com.briroria.draritra.coach.client.lib3rd_map.amap3d.view.RouteView;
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

import java.util.concurrent.CopyOnWriteArrayList;

public enum AMap3DUtils implements IMap {

    INSTANCE;

    /**
     * Set by init and read by helpers that need the application Context; null until init runs.
     */
    private MapMsg mMapMsg;
    /**
     * Created once by init. It stays null if its constructor throws, which makes queryLocation
     * throw and isQueryingLocation return false.
     */
    public AMapLocationClient mLocationClient;
    public LocationListener mListener = new LocationListener();
    /**
     * Copy-on-write lists let the SDK listener iterate while callers add or remove entries, even
     * from inside a callback.
     */
    private final CopyOnWriteArrayList<ILocCallback> mCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Written by queryLocation and read on the listener's thread, hence volatile; true keeps the
     * client running after a failed fix.
     */
    private volatile boolean mIsLoop = true;
    /**
     * Last successful fix, returned by getCurrent; null until the first one arrives.
     */
    private LocMsg mLocMsg = null;

    /**
     * Registered radius notices; while this list is non-empty, the listener never stops the
     * location client.
     */
    private final CopyOnWriteArrayList<NotifyListener> mNotifys = new CopyOnWriteArrayList<>();

    @Override
    public void init(MapMsg mapMsg) {
        // Once a client exists, repeat calls do nothing, including calls with a different MapMsg.
        if (null != mLocationClient) {
            return;
        }
        mMapMsg = mapMsg;
        //设置SDK 自动处理https 请求，请求key生效需要在https 请求之前，故在定位之前调用该接口
        ServiceSettings.getInstance().setProtocol(ServiceSettings.HTTPS);
        try {
            mLocationClient = new AMapLocationClient(mMapMsg.getApp());
        } catch (Exception e) {
            e.printStackTrace();
            // Leaves mLocationClient null, so a later init call can try again.
            return;
        }
        // 设置定位模式为高精度模式
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(1000);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(mListener);
    }

    @Override
    public IInputTipTask inputTipQuery(IInputTipCallback inputTipCallback) {
        // Each call builds a fresh task and needs init to have stored the MapMsg.
        return new InputTipTask(mMapMsg.getApp(), inputTipCallback);
    }

    @Override
    public boolean isQueryingLocation() {
        if (null == mLocationClient) {
            return false;
        }
        return mLocationClient.isStarted();
    }

    @Override
    public void queryLocation(boolean loop, boolean first) {
        if (null == mLocationClient) {
            throw new IllegalStateException("please init location client first");
        }
        // Without permission, every callback gets code -2 and the client is not started, so
        // mIsLoop keeps its previous value.
        if (!checkLocationPermission()) {
            for (ILocCallback locCallback : mCallbacks) {
                locCallback.onFail(-2, "Amap location fail: 没有定位权限");
            }
            return;
        }
        this.mIsLoop = loop;
        mLocationClient.startLocation();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkLocationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Only fine location is checked. Below API 23, permissions are granted at install time,
        // which is why the earlier branch returns true.
        return mMapMsg.getApp().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void addLocCallback(ILocCallback locCallback) {
        // Duplicates (by equals) are ignored, so a callback registered twice is notified once.
        if (!mCallbacks.contains(locCallback)) {
            mCallbacks.add(locCallback);
        }
    }

    @Override
    public void removeLocCallback(ILocCallback locCallback) {
        if (mCallbacks.contains(locCallback)) {
            mCallbacks.remove(locCallback);
        }
    }

    @Override
    public LocMsg getCurrent() {
        return mLocMsg;
    }

    @Override
    public IRouteViewBuilder getRouteViewBuilder(Context context) {
        return new RouteView.Builder(context);
    }

    @Override
    public IGeocodeSearch geocodeSearch() {
        return new GeocodeSearchTask(mMapMsg.getApp());
    }

    @Override
    public void poiSearch(Context context, PoiSearchMsg poiSearchMsg) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Lets a context that is not an Activity start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        StringBuilder stringBuilder = new StringBuilder();
        // Builds a view URI for the Amap search page. For example, key "coffee" with centre
        // 30.5,114.3 gives keyword=coffee&center=30.5,114.3, followed by fixed view and source
        // parameters. Only the keyword is URI-encoded.
        stringBuilder.append("http://uri.amap.com/search?").append("keyword=")
                .append(Uri.encode(poiSearchMsg.getSearchKey()))
                .append("&center=").append(poiSearchMsg.getCenterLatLngMsg().getLatitude()).append(",")
                .append(poiSearchMsg.getCenterLatLngMsg().getLongitude()).append("&view=map&")
                .append("src=draritra&coordinate=gaode&callnative=1");
        Uri uri = Uri.parse(stringBuilder.toString());
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override
    public void addLocNotify(double latitude, double longitude, float radius, INotifyListener listener) {
        // The wrapper compares by listener only, so re-adding the same listener with a new centre
        // or radius is ignored; remove it first to change the area.
        NotifyListener notifyListener = new NotifyListener(listener, latitude, longitude, radius);
        if (!mNotifys.contains(notifyListener)) {
            mNotifys.add(notifyListener);
        }
    }

    @Override
    public void removeLocNotify(INotifyListener listener) {
        // A probe wrapper without centre or radius is enough for the lookup, since equality uses
        // only the listener.
        NotifyListener notifyListener = new NotifyListener(listener);
        if (mNotifys.contains(notifyListener)) {
            mNotifys.remove(mNotifys.indexOf(notifyListener));
        }
    }

    @Override
    public double getDistance(LatLngMsg src, LatLngMsg dest) {
        return AMapUtils.calculateLineDistance(new LatLng(src.getLatitude(), src.getLongitude()),
                new LatLng(dest.getLatitude(), dest.getLongitude()));
    }

    @Nullable
    @Override
    public LatLngMsg covert(LatLngMsg latLngMsg, EnumCoordType coordType) {
        try {
            // Amap coordinates need no conversion, so a fresh copy is returned.
            if (coordType == EnumCoordType.AMAP) {
                return new LatLngMsg(latLngMsg.getLatitude(), latLngMsg.getLongitude());
            }
            CoordinateConverter coordinateConverter = new CoordinateConverter(mMapMsg.getApp());
            switch (coordType) {
                case BAIDU:
                    coordinateConverter.from(CoordinateConverter.CoordType.BAIDU);
                    break;
                // Any type other than AMAP or BAIDU is treated as GPS input.
                default:
                    coordinateConverter.from(CoordinateConverter.CoordType.GPS);
                    break;
            }
            coordinateConverter.coord(new DPoint(latLngMsg.getLatitude(), latLngMsg.getLongitude()));
            DPoint point = coordinateConverter.convert();
            return new LatLngMsg(point.getLatitude(), point.getLongitude());
        } catch (Exception e) {
            // Any failure, including null input or a missing MapMsg, yields null instead of
            // propagating.
            return null;
        }
    }

    public class LocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            boolean isSuccess = true;
            // A fix counts as success only with error code 0 and a non-empty address; code 0
            // without an address takes the failure path.
            if (aMapLocation.getErrorCode() == 0 && !TextUtils.isEmpty(aMapLocation.getAddress())) {//可在其中解析amapLocation获取相应内容。
                LocMsg locMsg = new LocMsg();
                locMsg.setAddrStr(aMapLocation.getAddress());
                locMsg.setCity(aMapLocation.getCity());
                locMsg.setCityCode(aMapLocation.getCityCode());
                locMsg.setProvince(aMapLocation.getProvince());
                locMsg.setLatitude(aMapLocation.getLatitude());
                locMsg.setLongitude(aMapLocation.getLongitude());
                locMsg.setAdCode(aMapLocation.getAdCode());
                // Cached before callbacks run, so getCurrent called inside onSuccess already sees
                // this fix.
                mLocMsg = locMsg;
                for (ILocCallback locCallback : mCallbacks) {
                    locCallback.onSuccess(locMsg);
                }

                for (NotifyListener notifyListener : mNotifys) {
                    float distance = (float) getDistance(new LatLngMsg(aMapLocation.getLatitude(), aMapLocation.getLongitude()), notifyListener.mDest);
                    // Inclusive test: a radius of 100 fires at a distance of exactly 100. The
                    // listener stays registered and fires again on each later fix inside the
                    // circle.
                    if (notifyListener.mRadius >= distance) {
                        notifyListener.mListener.onNotify(locMsg, distance);
                    }
                }
            } else {
                isSuccess = false;
                for (ILocCallback locCallback : mCallbacks) {
                    // Code -1 marks SDK failures, distinct from -2 for missing permission; the
                    // message carries the SDK code and info.
                    locCallback.onFail(-1, "Amap location fail:" +
                            aMapLocation.getErrorCode() + "," + aMapLocation.getErrorInfo());
                }
            }
            //只有定位成功才停止心跳
            if ((!mIsLoop || isSuccess) && mNotifys.isEmpty()) {
                // Stops only when no radius notices remain and either the query was one-shot or
                // this fix succeeded. For example, loop=true with a failed fix keeps polling,
                // while loop=false stops after any result.
                mLocationClient.stopLocation();
            }
        }
    }

    /**
     * Pairs an INotifyListener with its centre and radius. Its identity is the wrapped listener
     * alone, so list lookups ignore the area.
     */
    public class NotifyListener {

        private final INotifyListener mListener;
        private LatLngMsg mDest;
        private float mRadius;

        public NotifyListener(INotifyListener listener) {
            mListener = listener;
        }

        public NotifyListener(INotifyListener listener, double latitude, double longitude, float radius) {
            this(listener);
            mDest = new LatLngMsg(latitude, longitude);
            mRadius = radius;
        }

        @Override
        public boolean equals(Object obj) {
            if (null == obj || !(obj instanceof NotifyListener)) {
                return false;
            }

            NotifyListener other = (NotifyListener) obj;
            return mListener.equals(other.mListener);
        }

        @Override
        public int hashCode() {
            return mListener.hashCode();
        }
    }
}
