/*
 * Adds a debug-only shake gesture. While the activity is resumed and AppEnvironment reports debug,
 * an accelerometer listener is registered; a strong enough reading calls AppEnvironment.refresh,
 * which re-runs the host's onInit. onPause unregisters the same listener and sensor.
 * lastShakeTime, shared with the listener, throttles refreshes to at most one per four seconds.
 */
package com.briroria.draritra.lib_common.base.show;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.base.application.environment.AppEnvironment;

/**
 * 帮助类，在调试阶段摇一摇刷新一次原始界面。
 */
public class BaseDebugActivity extends BaseActivity {
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Created once and then reused, so the instance that onPause unregisters is the one that
     * onResume registered.
     */
    private ShakeListener listener = null;
    /**
     * -1 means there has been no shake yet; the first event's interval is then the full current
     * time, so it passes the four-second check.
     */
    private long lastShakeTime = -1;

    @Override
    protected void onPause() {
        super.onPause();
        if (AppEnvironment.isDebug()) {
            if (!NullPointUtils.isEmpty(sensorManager, sensor)) {
                sensorManager.unregisterListener(listener, sensor);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppEnvironment.isDebug()) {
            this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                this.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (sensor != null) {
                    if (listener == null) {
                        listener = new ShakeListener();
                    }
                    sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
                }
            }
        }
    }

    /**
     * shake listener 执行实际的刷新界面操作。
     */
    private class ShakeListener implements SensorEventListener {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (AppEnvironment.isDebug()) {
                int sensorType = event.sensor.getType();
                if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                    long currentTime = System.currentTimeMillis();
                    long timeInterval = Math.abs(currentTime - lastShakeTime);

                    // Events within 4000 ms of the last refresh are dropped; for example, a
                    // reading 2500 ms after a refresh is ignored whatever its strength.
                    if (timeInterval < 4000) {
                        return;
                    }

                    float[] values = event.values;
                    float x = values[0];
                    float y = values[1];
                    float z = values[2];

                    // Any single axis above the threshold counts. With 30, a device lying still,
                    // which reads about 9.8 from gravity on one axis, does not trigger.
                    if (Math.abs(x) > getShakeThreshold() || Math.abs(y) > getShakeThreshold()
                            || Math.abs(z) > getShakeThreshold()) {
                        // The throttle window starts from the event that triggered the refresh.
                        lastShakeTime = System.currentTimeMillis();
                        AppEnvironment.refresh();
                    }
                }
            }
        }

    }

    /**
     * Subclasses override this to change sensitivity; it is compared per axis against the raw
     * accelerometer values, which include gravity.
     */
    public int getShakeThreshold() {
        return 30;
    }
}
