/*
 * Handles uncaught exceptions by showing a restart toast, waiting one second, scheduling
 * SplashActivity to launch shortly afterwards, and killing the current process.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.SplashActivity
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils

/**
 * 异常重启处理
 */
class CrashRestartHandler(private val mApplication: Application) : Thread.UncaughtExceptionHandler {
    /**
     * Captured at construction, so it is whichever handler was installed before this one.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    private fun handleCrashToast(e: Throwable?): Boolean {
        if (e == null) {
            return false
        }
        RestartToastThread().start()
        return true
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        //alert the user
        if (!handleCrashToast(ex) && defaultHandler != null) {
            //let the default handler run
            defaultHandler.uncaughtException(thread, ex)
            return
        }
        //sleep so the toast can display
        try {
            Thread.sleep(1000)
        } catch (e: InterruptedException) {
            //do nothing
        }
        //restart the app
        val pendingIntent = Intent(mApplication.applicationContext, SplashActivity::class.java)
        val pi =
            PendingIntent.getActivity(mApplication.applicationContext, 0, pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val mgr = mApplication.getSystemService(Application.ALARM_SERVICE) as AlarmManager
        // The RTC alarm fires 100 ms from now, which relaunches the app after this process has
        // been killed.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pi)
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    class RestartToastThread : Thread() {
        override fun run() {
            // The toast is shown on a new thread, which needs its own Looper; loop keeps that
            // thread alive so the toast can appear while the crashed thread sleeps.
            Looper.prepare()
            ToastUtils.toast("检测到程序异常，即将重启")
            Looper.loop()
        }
    }
}
