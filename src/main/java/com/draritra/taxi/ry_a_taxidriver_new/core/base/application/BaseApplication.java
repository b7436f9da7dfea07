/*
 * Application startup delegate that runs once the base delegate succeeds. It installs the crash
 * handler and config provider, binds service keys, sets up logging, updates and permission
 * descriptions, and registers for EventBus events. Map, pay, share, analytics, push and the Baidu
 * map helper are initialized only when the stored privacy-consent flag is true, so without consent
 * those SDKs stay untouched on this launch. Service lookups through AppRegistry depend on the keys
 * bound in initServices, and every init step depends on the provider being set first.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.base.application;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.draritra.taxi.ry_a_taxidriver_new.network.BaiduMapUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.config.GlobalConfig;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.RestartEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.AnalyticsHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.CrashRestartHandler;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.push.PushInitializer;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.PermissionDescriptionDialog;
import com.briroria.draritra.coach.client.lib3rd_map.IMap;
import com.briroria.draritra.coach.client.lib3rd_map.MapUtils;
import com.briroria.draritra.coach.client.lib3rd_map.bean.MapMsg;
import com.briroria.draritra.coach.client.lib3rd_share.ShareUtils;
import com.briroria.draritra.coach.client.lib3rd_share.bean.ShareMsg;
import com.briroria.draritra.coach.client.lib3rd_update.IUpdate;
import com.briroria.draritra.coach.client.lib3rd_update.UpdateUtils;
import com.briroria.draritra.coach.client.lib3rd_update.bean.UpdateMsg;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_log.bean.LogLevel;
import com.briroria.draritra.coach.client.lib_log.impl.OptimizeLog;
import com.briroria.draritra.lib_common.base.application.delegate.base.BaseApplicationDelegate;
import com.briroria.ruyuetripdriver.R;

import app.service.ServiceManager;
import app.pay.PayChannel;
import app.pay.PayManager;
import app.pay.model.PayMsg;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseApplication extends BaseApplicationDelegate {

    public BaseApplication(Application app) {
        super(app);
    }

    private void initShare() {
        ShareMsg msg = new ShareMsg();
        msg.setApp(app);
        msg.setDev(AppRegistry.isReady());
        msg.setWechatAppId("YOUR_WECHAT_APP_ID");

        ShareUtils.INSTANCE.init(msg);
    }

    private void initDevice() {
        AnalyticsHelper.INSTANCE.init(app);
    }

    @Override
    public boolean initialize() {
        // A false result from the base delegate stops startup here, leaving the provider unset and
        // no services bound.
        if (!super.initialize()) {
            return false;
        }

        Thread.setDefaultUncaughtExceptionHandler(new CrashRestartHandler(app));
        // This must come before everything below, because each init step reads context, config,
        // preferences or services through AppRegistry, which dereferences this provider.
        AppRegistry.setImpl(createConfigProvider());

        // Binds the keys that initUpdate, initMap and initPay look up, so it has to run before
        // them.
        initServices();
        onPreInit();
        initLog();
        initUpdate();
        initPermissions();

        // Registration needs at least one @Subscribe method on this class, which onMessage
        // supplies.
        EventBus.getDefault().register(this);
        AnalyticsHelper.INSTANCE.preInit(app);

        // Third-party SDKs are only set up after the user accepted the privacy policy
        boolean agree = (boolean) AppRegistry.getPreferences().get(R.string.ry_sp_user_allow_private, false);
        if (agree) {
            initMap();
            initPay();
            initShare();
            initDevice();
            initPush();
            initAds();
        }

        return true;
    }

    @Override
    protected AppConfigProvider createConfigProvider() {
        return new AppConfigProvider();
    }

    protected void initMap() {
        // The privacy show and agree calls for the location client, map and search SDKs are made
        // before map.init, with agreement passed as true because this method only runs after
        // consent.
        AMapLocationClient.updatePrivacyShow(AppRegistry.getContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(AppRegistry.getContext(), true);
        MapsInitializer.updatePrivacyShow(AppRegistry.getContext(), true, true);
        MapsInitializer.updatePrivacyAgree(AppRegistry.getContext(), true);
        ServiceSettings.updatePrivacyShow(AppRegistry.getContext(), true, true);
        ServiceSettings.updatePrivacyAgree(AppRegistry.getContext(), true);

        // Resolves to MapUtils.INSTANCE, bound in initServices.
        IMap map = (IMap) AppRegistry.getService("SERVICE_MAP");
        MapMsg msg = new MapMsg();
        msg.setApp(app);
        msg.setAppKey(AppRegistry.getContext().getString(R.string.map_key));
        msg.setDev(AppRegistry.isReady());

        map.init(msg);
    }

    protected void initAds() {
        BaiduMapUtils.Companion.initBaiduMap();
    }

    protected void initServices() {
        ServiceManager.INSTANCE.bindService("SERVICE_UPDATE", UpdateUtils.INSTANCE);
        ServiceManager.INSTANCE.bindService("SERVICE_MAP", MapUtils.INSTANCE);
        ServiceManager.INSTANCE.bindService("SERVICE_PAY", PayManager.INSTANCE);
    }

    protected void initLog() {
        RyLog.init(new OptimizeLog().setLogLevel(LogLevel.NONE));
    }

    protected void initPay() {
        PayChannel payChannel = (PayChannel) AppRegistry.getService("SERVICE_PAY");
        PayMsg payMsg = new PayMsg();
        payMsg.setApp(app);
        // Channel, version code, version name and package name all come from the lazily created
        // GlobalConfig.
        payMsg.setAppChannel(AppRegistry.getConfig().getChannelInfo().getChannel());
        payMsg.setAppVersion(AppRegistry.getConfig().getAppInfo().getVersionCode());
        payMsg.setAppVersionName(AppRegistry.getConfig().getAppInfo().getVersionName());
        payMsg.setPkgName(AppRegistry.getConfig().getAppInfo().getPackageName());
        payMsg.setDev(AppRegistry.isReady());
        payMsg.setWechatAppId("YOUR_WECHAT_APP_ID");
        payChannel.init(payMsg);
    }

    protected void initPermissions() {
        XXPermissions.setInterceptor(new IPermissionInterceptor() {

            // Shared between the two callbacks so finishPermissionRequest can dismiss the dialog
            // created by the latest request.
            private PermissionDescriptionDialog dialog;

            @Override
            public void launchPermissionRequest(@NonNull Activity activity,
                                                @NonNull List<String> allPermissions,
                                                @Nullable OnPermissionCallback callback) {
                dialog = new PermissionDescriptionDialog(activity);
                if (!allPermissions.isEmpty()) {
                    // Show the description after a short delay, longer for fine location
                    new Handler().postDelayed(() -> {
                        if (dialog != null) {
                            dialog.showPermissions(allPermissions.toArray(new String[0]));
                        }
                    }, allPermissions.get(0)
                            .equals("android.permission.ACCESS_FINE_LOCATION") ? 1000 : 500);
                }
                // The default request proceeds right away; the description dialog only overlays
                // it.
                IPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
            }

            @Override
            public void finishPermissionRequest(
                    @NonNull Activity activity,
                    @NonNull List<String> allPermissions,
                    boolean skipRequest,
                    @Nullable OnPermissionCallback callback) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Clearing the field is what makes a still-pending delayed post skip showing the
                // dialog.
                dialog = null;
                IPermissionInterceptor.super.finishPermissionRequest(activity, allPermissions, skipRequest, callback);
            }
        });
    }

    protected void initPush() {
        PushInitializer.INSTANCE.init();
    }

    protected void initUpdate() {
        UpdateMsg msg = new UpdateMsg();
        msg.setApp(app);
        msg.setCurrentVersionCode(AppRegistry.getConfig().getAppInfo().getVersionCode());
        msg.setIconRes(R.drawable.ry_ic_launcher);
        msg.setCheckUrl("https://downloads.example/apk/driver-app/index.json");

        IUpdate update = (IUpdate) AppRegistry.getService("SERVICE_UPDATE");
        update.init(msg);
    }

    /**
     * Empty hook called after services are bound and before logging and the later steps are set
     * up; subclasses can override it.
     */
    protected void onPreInit() {

    }

    /**
     * Receives RestartEvent on the main thread and does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RestartEvent event) {

    }

    protected class AppConfigProvider extends BaseApplicationDelegate.ConfigProvider {

        protected AppConfigProvider() {

        }

        @NonNull
        @Override
        public GlobalConfig getConfig() {
            // Builds GlobalConfig once from the application and keeps it in the inherited config
            // field, so later calls return the same instance. The cast relies on nothing else
            // having stored a different type there.
            if (config == null) {
                config = new GlobalConfig(BaseApplication.this.app);
            }
            return (GlobalConfig) config;
        }
    }
}
