/*
 * Lifecycle callbacks keep each presenter registered with the default EventBus from view creation
 * to destruction and track whether the page is resumed. Each resume may also start
 * RyLocationService2 and clear the push badge. Requests made through LoadingProtocolCallback share
 * one synchronized counter in the presenter: a request start raises it and shows loading, and a
 * request end lowers it and hides loading once it reaches zero. The remaining methods are thin
 * accessors over AppRegistry's context, config and preferences and the logged-in user's info.
 */
package com.draritra.taxi.ry_a_taxidriver_new.presenter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import cn.jpush.android.api.JPushInterface;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.config.ApiConfig;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.config.GlobalConfig;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.config.RyUserInfos;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LocationResultEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.RestartEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyLocationService2;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.BaseView;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingView2;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_net.BaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse;
import com.briroria.draritra.coach.client.lib_utils.orm.SharePreferenceUtils;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.presenter.MvpView;
import app.mvp.view.HostContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base presenter. It counts requests in flight to show and hide loading, starts location tracking
 * when the page resumes, and receives EventBus events between onViewCreated and onDestroy.
 */
public class LoadingPresenter<IV extends LoadingView2> extends MvpView<BaseDialogView, LoadingView2> implements BaseView {

    /**
     * True only between onResume and onPause; it is set here for subclasses to read.
     */
    protected boolean resumed = false;

    /**
     * Number of LoadingProtocolCallback requests started but not yet ended; it is read and changed
     * only through the synchronized methods in this class.
     */
    private int pendingRequests = 0;

    public LoadingPresenter(@NonNull HostContext context, BaseDialogView view) {
        super(context, view);
    }

    /**
     * Looks for RyLocationService2 by class name among all running services.
     */
    private boolean isLocationServiceRunning() {
        // Integer.MAX_VALUE is passed so no running service is cut off by the limit, and a service
        // matches only on its fully qualified class name.
        ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (RyLocationService2.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        // Registration comes after super.onViewCreated, so subscriber methods here and in
        // subclasses receive events only once the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading is hidden on destroy so that an indicator left by an unfinished request does not
        // outlive the page.
        getView().hideLoading();
        // Unregisters here, so subscribed events arrive only between onViewCreated and onDestroy.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Starts tracking only for a logged-in user whose service is not already running, so a
        // resume does not start it again.
        if (!isLocationServiceRunning() && getUserInfo().isLoggedIn()) {
            // A user whose mobile equals this fixed number gets a plain startService. Every other
            // user gets startForegroundService on Android O and later, where starting a plain
            // service from the background may be refused, and startService below O.
            if (getUserInfo().getUserResponse2().getMobile().equals("19900000000")) {
                getAppContext().startService(new Intent(getContext(), RyLocationService2.class));
            } else {
                Intent intent = new Intent(getContext(), RyLocationService2.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getAppContext().startForegroundService(intent);
                } else {
                    getAppContext().startService(intent);
                }
            }
        }
        // The badge is cleared only when the stored preference is true; a missing preference reads
        // as false, so no JPush call is made.
        if (AppRegistry.getPreferences().get(R.string.ry_sp_user_allow_private, Boolean.FALSE)) {
            JPushInterface.setBadgeNumber(getContext(), 0);
        }
    }

    /**
     * Increase request counter.
     */
    public synchronized void incrementPending() {
        pendingRequests++;
    }

    /**
     * Application context, used to start the location service so the start does not rest on the
     * page's context.
     */
    public Context getAppContext() {
        return AppRegistry.getContext();
    }

    public GlobalConfig getGlobalConfig() {
        return AppRegistry.getConfig();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(NoSubscriberEvent event) {
        // EventBus posts a NoSubscriberEvent for any event that has no subscriber, and each
        // registered presenter logs the unhandled event's class name here.
        if (!NullPointUtils.isEmpty(event)) {
            RyLog.e("err in eventBus, NoSubscriberEvent:" + event.originalEvent.getClass().getSimpleName() + "," + event);
        }
    }

    /**
     * Subscribe location result event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LocationResultEvent event) {
    }

    public ApiConfig getGlobalConfigData() {
        return getGlobalConfig().getApiConfig();
    }

    public SharePreferenceUtils getSharePreference() {
        return AppRegistry.getPreferences();
    }

    public String getResourceString(int strResId) {
        return getContext().getString(strResId);
    }

    /** getResourceString and getUserInfo under the names most presenters call them by. */
    public String getString(@StringRes int strResId) {
        return getResourceString(strResId);
    }

    public RyUserInfos getUserInfos() {
        return getUserInfo();
    }

    /** Closes the page through the host, under the name presenters call. */
    public void finish() {
        finishPage();
    }

    /**
     * Subscribe restart event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RestartEvent event) {
    }

    public String getFormattedString(@StringRes int strResId, Object... formatArgs) {
        return getContext().getString(strResId, formatArgs);
    }

    public RyUserInfos getUserInfo() {
        return getGlobalConfig().getUserInfos();
    }

    public IV getView() {
        // Returns what MvpView's getPresenter gives, cast to IV. The cast fails here if the object
        // is not a LoadingView2, and at the caller if it is not the concrete IV.
        return (IV) super.getPresenter();
    }

    /**
     * Get current pending request count.
     */
    public synchronized int getPendingCount() {
        return pendingRequests;
    }

    /**
     * Inner, non-static class, so each callback raises and lowers the pending count of the
     * presenter that created it and drives that presenter's view.
     */
    public abstract class LoadingProtocolCallback<T> extends ProtocolCallback<T> {

        @Override
        public void onRequestStart() {
            super.onRequestStart();

            // The count is raised before loading is shown, and shouldShowLoading's result is
            // passed as setLoading's cancelable argument.
            incrementPending();
            getView().setLoading(shouldShowLoading());
        }

        @Override
        public void onRequestEnd() {
            super.onRequestEnd();
            decrementPending();
            // Hides loading only when no counted request remains. With two requests in flight, the
            // first end leaves the count at 1 and loading stays; the second brings it to 0 and
            // hides it. A count below zero, from an end without a start, also hides loading.
            if (getPendingCount() <= 0) {
                getView().hideLoading();
            }
        }

        @Override
        public void onResponse(BaseProtocol protocol, HttpResponse response) {
            // Hides loading before the response goes on to super.onResponse when this is the last
            // request counted. The count itself is lowered once, in onRequestEnd.
            if (getPendingCount() <= 1) {
                getView().hideLoading();
            }
            super.onResponse(protocol, response);
        }

        public boolean shouldShowLoading() {
            // Default true; overriding it changes the value handed to setLoading for this
            // callback's requests.
            return true;
        }
    }

    /**
     * Decrease request counter.
     */
    public synchronized void decrementPending() {
        pendingRequests--;
    }

}
