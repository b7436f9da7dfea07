package com.amap.api.navi;

import android.content.Context;
import android.provider.Settings;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's navigation engine, which runs only on ARM devices (native code): it takes the
 * route points it is asked to plan, reports the route planned to its listeners, and starts and stops
 * guidance; it speaks silently. Only the members the app calls.
 */
public class AMapNavi {
    private static AMapNavi instance;
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final List<TTSPlayListener> ttsListeners = new ArrayList<>();
    private AMapNaviPath path;
    private boolean navigating;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) instance = new AMapNavi();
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

    /** Plans straight stretches through the way points to the given points, at 10 m/s, and reports it planned. */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (to == null || to.isEmpty()) return false;
        List<NaviLatLng> points = new ArrayList<>();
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
                NaviLatLng a = points.get(i - 1);
                NaviLatLng b = points.get(i);
                double dy = (b.getLatitude() - a.getLatitude()) * 111000;
                double dx = (b.getLongitude() - a.getLongitude()) * 111000 * Math.cos(Math.toRadians(a.getLatitude()));
                length += (int) Math.sqrt(dx * dx + dy * dy);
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

    public AMapNaviPath getNaviPath() {
        return path;
    }

    public List<AMapTrafficStatus> getTrafficStatuses(int start, int length) {
        return new ArrayList<>();
    }

    public boolean startNavi(int type) {
        navigating = path != null;
        return navigating;
    }

    public void stopNavi() {
        navigating = false;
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
