/*
 * Starts and stops up to four keep-alive mechanisms: a foreground activity, a started service, a
 * periodic persisted job and a repeating wakeup alarm, each chosen by one bit of the AliveConfig
 * mode. startKeep and updateKeep both run applyConfig. stopKeep(config) tears down only the
 * mechanisms whose bits are set, and stopKeep() tears down all four. The job scheduler and alarm
 * manager are fetched lazily and cached in the singleton, and the three synchronized methods share
 * the enum's lock. When the config's isKeepOtherWay flag is false, any mechanism not selected by
 * the mode is stopped.
 */
package app.keepalive;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.RequiresApi;

import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.base.application.environment.AppEnvironment;
import com.briroria.draritra.lib_common.libs.keep.alive.bean.AliveConfig;
import com.briroria.draritra.lib_common.libs.keep.alive.show.KeepAliveActivity;
import com.briroria.draritra.lib_common.libs.keep.alive.show.KeepAliveBroadCast;
import com.briroria.draritra.lib_common.libs.keep.alive.show.KeepAliveJobService;
import com.briroria.draritra.lib_common.libs.keep.alive.show.KeepAliveService;

public enum KeepAliveManager {

    INSTANCE;

    private AlarmManager        mAlarmManager;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private JobScheduler        mJobScheduler;

    // Mode bits: 1 = activity, 2 = service, 4 = job service, 8 = alarm broadcast
    private synchronized void applyConfig(AliveConfig config) {
        // An empty config changes nothing; running mechanisms stay as they are.
        if (NullPointUtils.isEmpty(config)) {
            return;
        }

        // Example: mode 5 is 1 | 4, so the activity and job branches run and the service branch
        // falls through to its else.
        if ((config.getMode() & 1) == 1) {
            // Any current instance is asked to finish before a new one is launched, so a repeated
            // apply does not leave an old activity behind.
            finishActivity();

            try {
                Intent intent = KeepAliveActivity.newIntent(AppEnvironment.getContext());
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppEnvironment.getContext().startActivity(intent);
            } catch (Exception e) {
                RyLog.e("KeepAliveUtils fail to start KeepAliveActivity.", e);
            }
        } else if (!config.getIsKeepOtherWay()) {
            finishActivity();
        }

        if ((config.getMode() & 2) == 2) {
            try {
                // startService can throw, for example when the app is in the background on newer
                // Android versions; the error is logged and the remaining mechanisms still run.
                AppEnvironment.getContext().startService(new Intent(AppEnvironment.getContext(),
                        KeepAliveService.class));
            } catch (Exception e) {
                RyLog.e("KeepAliveUtils fail to start KeepAliveService.", e);
            }
        } else if (!config.getIsKeepOtherWay()) {
            stopAliveService();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mJobScheduler == null) {
                mJobScheduler = (JobScheduler) AppEnvironment.getContext()
                        .getSystemService(Context.JOB_SCHEDULER_SERVICE);
            }

            // With isKeepOtherWay false the job is always cancelled first and only rescheduled if
            // bit 4 is set. With it true, scheduling id 1 again replaces the existing job of that
            // id.
            if (!config.getIsKeepOtherWay()) {
                cancelJob();
            }

            if ((config.getMode() & 4) == 4) {
                JobInfo.Builder builder = new JobInfo.Builder(1,
                        new ComponentName(AppEnvironment.getContext(), KeepAliveJobService.class));
                // 300000 ms is a five-minute period; setPersisted(true) keeps the job across
                // reboots and requires the RECEIVE_BOOT_COMPLETED permission.
                builder.setPeriodic(300000L);
                builder.setPersisted(true);
                mJobScheduler.schedule(builder.build());
            }
        }

        if (mAlarmManager == null) {
            mAlarmManager = (AlarmManager) AppEnvironment.getContext()
                    .getSystemService(Context.ALARM_SERVICE);
        }

        if (!config.getIsKeepOtherWay()) {
            cancelAlarm();
        }

        // This intent and request code 0 must match those in cancelAlarm, because
        // AlarmManager.cancel finds the alarm by an equal PendingIntent.
        Intent intent = new Intent(AppEnvironment.getContext(), KeepAliveBroadCast.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppEnvironment.getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        if ((config.getMode() & 8) == 8) {
            // The first broadcast is due immediately, then every 30000 ms (30 s), and
            // ELAPSED_REALTIME_WAKEUP wakes the device to deliver it.
            mAlarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime(), 30000L, pendingIntent);
        }
    }

    private synchronized void cancelAll() {
        finishActivity();
        stopAliveService();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelJob();
        }

        cancelAlarm();
    }

    /**
     * Unlike applyConfig, isKeepOtherWay is ignored here; mode 10 (2 | 8) stops only the service
     * and the alarm.
     */
    private synchronized void stopByConfig(AliveConfig config) {
        if (NullPointUtils.isEmpty(config)) {
            return;
        }

        if ((config.getMode() & 1) == 1) {
            finishActivity();
        }

        if ((config.getMode() & 2) == 2) {
            stopAliveService();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if ((config.getMode() & 4) == 4) {
                cancelJob();
            }
        }

        if ((config.getMode() & 8) == 8) {
            cancelAlarm();
        }
    }

    private void finishActivity() {
        // instance is a static field on the activity; nothing happens if there is none or it is
        // already finishing.
        if (KeepAliveActivity.instance != null && !KeepAliveActivity.instance.isFinishing()) {
            KeepAliveActivity.instance.finish();
        }
    }

    private void cancelAlarm() {
        Intent intent = new Intent(AppEnvironment.getContext(), KeepAliveBroadCast.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppEnvironment.getContext(), 0,
                intent, PendingIntent.FLAG_IMMUTABLE);

        if (mAlarmManager == null) {
            mAlarmManager = (AlarmManager) AppEnvironment.getContext().getSystemService(
                    Context.ALARM_SERVICE);
        }

        mAlarmManager.cancel(pendingIntent);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void cancelJob() {
        if (mJobScheduler == null) {
            mJobScheduler = (JobScheduler) AppEnvironment.getContext()
                    .getSystemService(Context.JOB_SCHEDULER_SERVICE);
        }

        // Id 1 is the same id applyConfig schedules with.
        mJobScheduler.cancel(1);
    }

    private void stopAliveService() {
        // The stop request is sent only while the service has a live instance.
        if (KeepAliveService.instance != null) {
            AppEnvironment.getContext().stopService(new Intent(AppEnvironment.getContext(),
                    KeepAliveService.class));
        }
    }

    /**
     * Both startKeep and updateKeep take the same path, so a start also stops or replaces whatever
     * the previous config set up.
     */
    public void startKeep(AliveConfig config) {
        applyConfig(config);
    }

    public void stopKeep(AliveConfig config) {
        stopByConfig(config);
    }

    public void updateKeep(AliveConfig config) {
        applyConfig(config);
    }

    public void stopKeep() {
        cancelAll();
    }
}
