package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's navigation engine, which runs only on ARM devices (native code): it plans from
 * the device's satellite position (Android's LocationManager) through the points it is asked for,
 * reports the route planned to its listeners, and starts and stops guidance. While guiding, every fix
 * is reported with onLocationChange and onNaviInfoUpdate (what is left along the planned stretches, at
 * 10 m/s); within 30 m of the end guidance stops with onArriveDestination. It speaks silently. One
 * engine per application. Only the members the app calls.
 */
public class AMapNavi {
    private static AMapNavi instance;
    private final Context context;
    private final LocationListener positionListener = this::onPosition;
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final List<TTSPlayListener> ttsListeners = new ArrayList<>();
    private AMapNaviPath path;
    private boolean navigating;

    private AMapNavi(Context context) {
        this.context = context;
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new AMapNavi(app);
        return instance;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Plans straight stretches from the device's position through the way points to the given points, at 10 m/s, and reports it planned. */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (to == null || to.isEmpty()) return false;
        List<NaviLatLng> points = new ArrayList<>();
        Location here = locations().getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (here != null) points.add(new NaviLatLng(here.getLatitude(), here.getLongitude()));
        if (wayPoints != null) points.addAll(wayPoints);
        points.addAll(to);
        path = new PlannedPath(points);
        for (AMapNaviListener l : new ArrayList<>(listeners)) l.onCalculateRouteSuccess(new AMapCalcRouteResult());
        return true;
    }

    /** A planned route: its points, length in metres and time in seconds. */
    private static final class PlannedPath extends AMapNaviPath {
        private final List<NaviLatLng> points;
        private int length;

        PlannedPath(List<NaviLatLng> points) {
            this.points = points;
            for (int i = 1; i < points.size(); i++) {
                length += metres(points.get(i - 1), points.get(i));
            }
        }

        @Override
        public List<NaviLatLng> getCoordList() {
            return points;
        }

        @Override
        public NaviLatLng getStartPoint() {
            return points.get(0);
        }

        @Override
        public NaviLatLng getEndPoint() {
            return points.get(points.size() - 1);
        }

        @Override
        public int getAllLength() {
            return length;
        }

        @Override
        public int getAllTime() {
            return length / 10;
        }
    }

    /** Straight-line metres between two points. */
    private static int metres(NaviLatLng a, NaviLatLng b) {
        double dy = (b.getLatitude() - a.getLatitude()) * 111000;
        double dx = (b.getLongitude() - a.getLongitude()) * 111000 * Math.cos(Math.toRadians(a.getLatitude()));
        return (int) Math.sqrt(dx * dx + dy * dy);
    }

    private LocationManager locations() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** A fix while guiding: the position, what is left from the nearest stretch's end on, and arrival near the end. */
    private void onPosition(Location position) {
        NaviLatLng here = new NaviLatLng(position.getLatitude(), position.getLongitude());
        List<NaviLatLng> points = path.getCoordList();
        int stretch = 0;
        int detour = Integer.MAX_VALUE;
        for (int i = 1; i < points.size(); i++) {
            int d = metres(points.get(i - 1), here) + metres(here, points.get(i)) - metres(points.get(i - 1), points.get(i));
            if (d < detour) {
                detour = d;
                stretch = i;
            }
        }
        NaviInfo info = new NaviInfo();
        info.setCurStepRetainDistance(metres(here, points.get(stretch)));
        int left = info.getCurStepRetainDistance();
        for (int i = stretch + 1; i < points.size(); i++) left += metres(points.get(i - 1), points.get(i));
        info.setPathRetainDistance(left);
        info.setPathRetainTime(left / 10);
        AMapNaviLocation location = new AMapNaviLocation();
        location.setCoord(here);
        location.setAccuracy(position.getAccuracy());
        location.setAltitude(position.getAltitude());
        location.setBearing(position.getBearing());
        location.setSpeed(position.getSpeed());
        location.setTime(position.getTime());
        for (AMapNaviListener l : new ArrayList<>(listeners)) l.onLocationChange(location);
        for (AMapNaviListener l : new ArrayList<>(listeners)) l.onNaviInfoUpdate(info);
        if (metres(here, path.getEndPoint()) <= 30) {
            stopNavi();
            for (AMapNaviListener l : new ArrayList<>(listeners)) l.onArriveDestination();
        }
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    public List<AMapTrafficStatus> getTrafficStatuses(int start, int length) {
        return new ArrayList<>();
    }

    public boolean startNavi(int type) {
        navigating = path != null;
        if (navigating) {
            locations().requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, positionListener, Looper.getMainLooper());
        }
        return navigating;
    }

    public void stopNavi() {
        navigating = false;
        locations().removeUpdates(positionListener);
    }

    /** Speaks silently: the listeners hear the text start and end at once. */
    public boolean playTTS(String text, boolean force) {
        for (TTSPlayListener l : new ArrayList<>(ttsListeners)) l.onPlayStart(text);
        for (TTSPlayListener l : new ArrayList<>(ttsListeners)) l.onPlayEnd(text);
        return true;
    }

    public void addTTSPlayListener(TTSPlayListener listener) {
        ttsListeners.add(listener);
    }

    public void removeTTSPlayListener(TTSPlayListener listener) {
        ttsListeners.remove(listener);
    }

    public void setEmulatorNaviSpeed(int speed) {
    }

    public void setMultipleRouteNaviMode(boolean multiple) {
    }

    public void setTrafficInfoUpdateEnabled(boolean enabled) {
    }

    public void setTrafficStatusUpdateEnabled(boolean enabled) {
    }

    public void setUseInnerVoice(boolean inner, boolean callback) {
    }

    public void startSpeak() {
    }

    public void stopSpeak() {
    }
}
