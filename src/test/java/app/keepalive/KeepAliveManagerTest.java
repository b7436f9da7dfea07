/*
 * Checks the keep-alive manager through the app registry under Robolectric. The registry returns
 * the same singleton twice. Starting it with all three modes starts the foreground service,
 * schedules one periodic job and sets a repeating alarm. Stopping it cancels the job and the
 * alarm. The assertions read Robolectric's shadows of the application, JobScheduler and
 * AlarmManager, so no real service runs.
 */
package app.keepalive;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.briroria.draritra.lib_common.libs.keep.alive.bean.AliveConfig;
import com.briroria.draritra.lib_common.libs.keep.alive.show.KeepAliveJobService;
import com.briroria.draritra.lib_common.libs.keep.alive.show.KeepAliveService;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L10 keep-alive and L12 the service registry (nothing in the app starts keep-alive yet): the README example's calls. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveManagerTest {

    @Test
    public void theRegistryHandsOutKeepAliveWhichStartsAndStopsItsWays() {
        Application app = RuntimeEnvironment.getApplication();
        Object service = AppRegistry.getService("SERVICE_KEEP_ALIVE");
        // The registry hands out the KeepAliveManager singleton itself, not a wrapper.
        assertSame(KeepAliveManager.INSTANCE, service);
        assertSame(service, AppRegistry.getService("SERVICE_KEEP_ALIVE"));

        ((KeepAliveManager) service).startKeep(new AliveConfig(AliveConfig.FORE_GROUND_SERVICE
                | AliveConfig.JOB_SCHEDULER | AliveConfig.ALARM_SCHEDULER, false));
        // Takes the first started-service intent the shadow application recorded.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(KeepAliveService.class.getName(), started.getComponent().getClassName());
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(1, jobs.getAllPendingJobs().size());
        // The single job is registered under id 1.
        assertEquals(KeepAliveJobService.class.getName(), jobs.getPendingJob(1).getService().getClassName());
        assertTrue(jobs.getPendingJob(1).isPeriodic());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The repeating alarm runs every 30000 ms, that is 30 seconds.
        assertEquals(30000L, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());

        ((KeepAliveManager) service).stopKeep();
        // stopKeep clears jobs and alarms; the started service is not checked here.
        assertTrue(jobs.getAllPendingJobs().isEmpty());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
