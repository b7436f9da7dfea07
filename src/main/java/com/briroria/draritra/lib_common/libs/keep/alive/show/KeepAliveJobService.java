/*
 * Job run by the system scheduler that logs the run, starts KeepAliveService and finishes at once.
 */
package com.briroria.draritra.lib_common.libs.keep.alive.show;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.lib_common.libs.keep.alive.bean.AliveConfig;

/**
 * Periodic job that restarts KeepAliveService each time the scheduler runs it.
 */
public class KeepAliveJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        RyLog.i(AliveConfig.TAG, "KeepAliveJobService onStartJob");
        try {
            // A failed start is logged and swallowed, so the job still ends normally.
            startService(new Intent(this, KeepAliveService.class));
        } catch (Exception e) {
            RyLog.e(AliveConfig.TAG, "KeepAliveJobService fail to start KeepAliveService.", e);
        }
        // false tells the scheduler the work is done on return, so no jobFinished call is needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false asks the scheduler not to reschedule the job if it is stopped early.
        return false;
    }
}
