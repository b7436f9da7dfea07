/*
 * Keeps the driver's position and presence reported to the server while the service runs, and
 * uploads trip audio recordings. A Handler created with the service drives two self-rescheduling
 * loops. Message 1 either refreshes the token or uploads the latest location, at an interval
 * chosen from the stored work status. Message 3 uploads an online-status heartbeat every 60
 * seconds. EventBus subscribers feed in positions, restart the location loop, and start or stop
 * recording for a carpool number. Recordings are uploaded with a cached upload policy; when that
 * policy is missing or expired it is requested first, and its arrival posts an event that uploads
 * every pending file.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Base64;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.config.RyUserInfos;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LocationAndUploadGPSEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LocationResultEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.NavLocationChangeEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.RecordingEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.UploadRecordingEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.AppUploadRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.RefreshTokenRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.UpLoadOnlineInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.UpLoadPolicyRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.RefreshTokenResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UpLoadPolicyResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.AppUploadProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.RefreshTokenProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.UpLoadOnlineInfoProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.UpLoadPolicyProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.OssImageUploader;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.AudioRecorder2;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ChangeDriverTypeEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.event.RefreshTokenEvent;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_net.BaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.HttpResponse;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 定位服务：按工作状态定时上传定位信息，每60s上传一次在线状态，并负责行程录音的上传
 */
public class RyLocationService2 extends Service {

    /**
     * Delay before the next message 1. Each tick overwrites it from the work status; when the
     * status is none of "0", "1" or "2" it keeps its previous value, which is 10000 at start.
     */
    private int uploadIntervalMs = 10000;
    /**
     * Fixed heartbeat period for message 3; nothing here changes it.
     */
    private int heartbeatIntervalMs = 60000;
    /**
     * Latest fix from LocationResultEvent. uploadLocation may overwrite its coordinates in place
     * with the debug fixed position.
     */
    private PositionInfo lastLocation;
    /**
     * Navigation position. Once set, it is uploaded instead of lastLocation, and nothing here
     * clears it.
     */
    private PositionInfo navLocation;

    /**
     * True while a refresh request is in flight, so ticks during that time send no second request.
     */
    private boolean refreshingToken = false;
    /**
     * Time of the last refresh attempt, used for the 5 second throttle.
     */
    private long lastRefreshTime = 0;
    /**
     * Set when a refresh response has status 401. From then on refreshToken returns at once, and
     * only a successful refresh clears it.
     */
    private boolean tokenExpired = false;

    /**
     * Scans the running processes for the app's release or debug process name and reports whether
     * the first match has foreground importance. Returns false when neither name is running.
     */
    private boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
            if (processInfo.processName.equals("com.briroria.ruyuetripdriver") || processInfo.processName.equals("com.briroria.ruyuetripdriver.debug")) {
                return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Reports the interactive state on API 20 and above. On older versions it always returns
     * false, so uploadOnlineStatus reports those devices with onlineType 1.
     */
    private boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return powerManager.isInteractive();
        } else {
            return false;
        }
    }

    /**
     * Both loops run through this Callback, on the looper of the thread that builds the service.
     * The user info is read again on every message, so login, token or driver changes take effect
     * on the next tick.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            RyUserInfos userInfos = AppRegistry.getConfig().getUserInfos();

            switch (msg.what) {
                case 1: {
                    // The stored status string is mapped to an index: "2" becomes 0, "0" becomes
                    // 1, "1" becomes 2, and anything else, including the empty default, becomes
                    // -1.
                    String workStatus = AppRegistry.getPreferences().get(R.string.ry_sp_user_work_status, "");
                    int workStatusInt = -1;
                    switch (workStatus) {
                        case "2": {
                            workStatusInt = 0;
                            break;
                        }
                        case "0": {
                            workStatusInt = 1;
                            break;
                        }
                        case "1": {
                            workStatusInt = 2;
                            break;
                        }
                    }

                    // Example: status "0" maps to 1 and gives a 5 s delay, "1" gives 3 s, and "2"
                    // gives 30 s. For -1 no case matches and the interval stays unchanged.
                    switch (workStatusInt) {
                        case 0:
                            uploadIntervalMs = 30 * 1000;
                            break;
                        case 1:
                            uploadIntervalMs = 5 * 1000;
                            break;
                        case 2:
                            uploadIntervalMs = 3 * 1000;
                            break;
                    }

                    // The next tick is queued before any check or upload, so the loop keeps
                    // running even while logged out or after a failed request. Removing first
                    // leaves a single pending message 1 when an event also triggers a tick.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, uploadIntervalMs);

                    // 检查是否已登录、是否完成实名认证
                    if (userInfos.isLoggedIn() && userInfos.getUserResponse2().getRegisterStatus() == 1
                            && !userInfos.getUserResponse2().isNeedFaceIdentification()) {
                        // 检查 token 是否快要过期
                        if (isTokenNearExpiry(userInfos)) {
                            // A refresh replaces this tick's location upload. Uploads resume on
                            // later ticks, once the token has 10 minutes or more left.
                            refreshToken(userInfos);
                        } else if (userInfos.getUserResponse2().getInnerDriver() == 1) {
                            // 正常上传位置逻辑
                            uploadLocation(userInfos, lastLocation);
                            // Called on every uploading tick, so a missing or expired recording
                            // policy is requested in the background before a recording needs it.
                            ensureUploadPolicy();
                        }
                    }
                    break;
                }
                case 3: {
                    // Rescheduled first, like message 1, so the heartbeat continues whatever the
                    // checks below decide.
                    handler.removeMessages(3);
                    handler.sendEmptyMessageDelayed(3, heartbeatIntervalMs);

                    // 检查用户信息并上传在线状态
                    if (userInfos.isLoggedIn() && !isTokenNearExpiry(userInfos) && userInfos.getUserResponse2().getInnerDriver() == 1
                            && userInfos.getUserResponse2().getRegisterStatus() == 1) {
                        // Driver info comes from the global config, not from the login response.
                        GetDriverInfoResponse driverInfoResponse = AppRegistry.getConfig().getDriverInfo();

                        // 在线状态上传
                        if (!NullPointUtils.isEmpty(driverInfoResponse) && driverInfoResponse.getDriverType() != 2) {
                            // Drivers whose driver type is 2 send no heartbeat.
                            uploadOnlineStatus(userInfos, driverInfoResponse);
                        }
                    }
                    break;
                }
            }

            return true;
        }
    });

    /**
     * Created lazily, only once RECORD_AUDIO is granted, and released in onDestroy.
     */
    private AudioRecorder2 recorder;
    /**
     * Trip being recorded. It is empty when no trip is active, and the recorder's stop callback
     * reads it to decide whether to record again.
     */
    private String carPoolNo;

    /**
     * Builds the recorder with a maximum duration of 120 and wires its callbacks. Starting a
     * recording checks the upload policy. Stopping uploads the finished file and, while a trip is
     * still set, starts a new recording for it.
     */
    private void initRecorder() {
        recorder = new AudioRecorder2.Builder(this)
                .build();
        recorder.setMaxDuration(120);
        recorder.setListener(new AudioRecorder2.RecorderListener() {
            @Override
            public void onError(String error) {
                RyLog.e("error=" + error);
            }

            @Override
            public void onIoError(String error) {
                RyLog.e("ioError=" + error);
            }

            @Override
            public void start() {
                RyLog.d("开始录音");
                ensureUploadPolicy();
            }

            @Override
            public void stop() {
                // The file just finished is uploaded. If no valid policy is cached yet, the policy
                // request's success event picks it up later.
                uploadRecordingFile(recorder.getCurrentFilePath());

                // 仍有进行中的行程时继续录音
                if (!NullPointUtils.isEmpty(carPoolNo) && XXPermissions.isGranted(getApplicationContext(), Permission.RECORD_AUDIO)) {
                    // The 200 ms delay runs on the handler. The trip number is read when the post
                    // runs, so a trip cleared in the meantime is recorded under the empty value
                    // only if the check above had passed.
                    handler.postDelayed(() -> recorder.startRecording(carPoolNo), 200);
                }

            }

            @Override
            public void onVolumeChanged(int volume) {

            }

            @Override
            public void onEvent(int event) {

            }
        });
    }

    /**
     * Cached upload policy for recordings. It is cleared when the driver type changes, which
     * forces a new request.
     */
    private UpLoadPolicyResponse uploadPolicy;

    /**
     * Requests an upload policy for the recording sub-directory. Nothing is sent when
     * setRecordingSubDir leaves the sub-directory empty.
     */
    private void requestUploadPolicy() {
        UpLoadPolicyRequest request = new UpLoadPolicyRequest();
        request.setRecordingSubDir();

        if (NullPointUtils.isEmpty(request.getSubDir())) {
            return;
        }

        UpLoadPolicyProtocol protocol = new UpLoadPolicyProtocol();
        protocol.request(request, new ProtocolCallback<BaseJsonResponse<UpLoadPolicyResponse>>() {

            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onSuccess(BaseJsonResponse<UpLoadPolicyResponse> response) {
                // Stores the policy, then posts UploadRecordingEvent so files that were waiting
                // for it are uploaded.
                uploadPolicy = response.getResult();
                EventBus.getDefault().post(new UploadRecordingEvent());
            }
        });
    }

    /**
     * Returns true only when a policy is cached and its expire time, in epoch seconds, is still
     * ahead. Otherwise it starts a request and returns false. Example: expire 1000 with now at 999
     * s returns true; now at 1000 s starts a new request.
     */
    private boolean ensureUploadPolicy() {
        if (NullPointUtils.isEmpty(uploadPolicy)) {
            requestUploadPolicy();
        } else if (System.currentTimeMillis() / 1000 >= uploadPolicy.getExpire()) {
            requestUploadPolicy();
        } else {
            return true;
        }
        return false;
    }

    /**
     * Time of the last LocationAndUploadGPSEvent that was accepted, for the 1 second throttle.
     */
    private long lastUploadTime = 0L;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers for events before onStartCommand starts the loops, so positions and triggers
        // are received from the first tick.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Both loop messages are removed so no tick runs after the service is gone. The recorder,
        // if one was created, is stopped and released.
        LocationHelper.INSTANCE.destroyLocation();
        handler.removeMessages(1);
        handler.removeMessages(3);
        EventBus.getDefault().unregister(this);
        if (!NullPointUtils.isEmpty(recorder)) {
            recorder.stopRecording();
            recorder.release();
        }
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command restarts both loops at once. The removals keep a single pending
        // message of each kind when the service is started again.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
        handler.removeMessages(3);
        handler.sendEmptyMessage(3);
        return super.onStartCommand(intent, flags, startId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LocationAndUploadGPSEvent event) {
        long now = System.currentTimeMillis();
        // Example: with the last accepted event at 4500 ms, an event at 5000 ms is ignored, and
        // one at 5500 ms triggers an immediate tick.
        if (now - lastUploadTime >= 1000) { // 限制1秒内只处理一次
            lastUploadTime = now;
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LocationResultEvent event) {
        lastLocation = event.getLocationMsg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(NavLocationChangeEvent event) {
        navLocation = event.getPositionInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RecordingEvent event) {

        // Without microphone permission, trip recording requests are ignored entirely.
        if (!XXPermissions.isGranted(this, Permission.RECORD_AUDIO)) {
            return;
        }

        if (NullPointUtils.isEmpty(recorder)) {
            initRecorder();
        }

        // A non-empty carpool number starts recording for that trip. An empty one ends it.
        if (!NullPointUtils.isEmpty(event.getCarPoolNo())) {
            carPoolNo = event.getCarPoolNo();
            recorder.startRecording(event.getCarPoolNo());
        } else {
            // The trip is cleared before stopping, so the stop callback sees no active trip and
            // does not record again.
            carPoolNo = "";
            recorder.stopRecording();
        }
    }

    @Override
    public boolean deleteFile(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        if (file.isFile() && file.exists()) {
            flag = file.delete();
        }
        return flag;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UploadRecordingEvent event) {

        if (!XXPermissions.isGranted(this, Permission.RECORD_AUDIO)) {
            return;
        }

        if (NullPointUtils.isEmpty(recorder)) {
            initRecorder();
        }

        // Uploads every file in the recording directory. Each file is deleted after a successful
        // upload, so the directory holds only pending recordings.
        if (!NullPointUtils.isEmpty(recorder.getRecordDir())) {
            File file = new File(recorder.getRecordDir());
            if (file.exists()) {
                File[] files = file.listFiles();
                String currentPath = recorder.getCurrentFilePath();
                for (File value : files) {
                    // 正在写入的录音文件由录音结束回调上传
                    if (!NullPointUtils.isEmpty(carPoolNo) && !NullPointUtils.isEmpty(currentPath)
                            && value.getAbsolutePath().equals(new File(currentPath).getAbsolutePath())) {
                        continue;
                    }
                    uploadRecordingFile(value.getAbsolutePath());
                }
            }
        }
    }


    /**
     * Refreshes the access token once the guards below pass. On success, both tokens are stored
     * back into the login state.
     */
    private void refreshToken(RyUserInfos userInfos) {

        long now = System.currentTimeMillis();

        // 刷新逻辑约束
        // 已经过期了就不刷新了
        if (tokenExpired) return;
        if (refreshingToken) return;
        // Example: a refresh at 10000 ms blocks further attempts until 15000 ms, even if the first
        // one failed fast.
        if (now - lastRefreshTime < 5000) return; // 限制调用频率：5秒内只刷新一次

        refreshingToken = true;
        lastRefreshTime = now;

        RefreshTokenRequest request = new RefreshTokenRequest();
        request.setRefreshToken(userInfos.getUserResponse2().getRefreshToken());
        request.setToken(userInfos.getUserResponse2().getAuthorization());

        RefreshTokenProtocol protocol = new RefreshTokenProtocol();
        protocol.request(request, new ProtocolCallback<BaseJsonResponse<RefreshTokenResponse>>() {

            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onError(ErrorMsg error) {
                super.onError(error);
                refreshingToken = false;
            }

            @Override
            public void onSuccess(BaseJsonResponse<RefreshTokenResponse> response) {
                refreshingToken = false;
                tokenExpired = false;
                // Subscribers receive the new authorization before it is written into the stored
                // user info.
                EventBus.getDefault().post(new RefreshTokenEvent(response.getResult().getAuthorization()));

                userInfos.getUserResponse2().setAuthorization(response.getResult().getAuthorization());
                userInfos.getUserResponse2().setRefreshToken(response.getResult().getRefreshToken());
                // Logging in again with the updated response saves the new tokens for later reads.
                AppRegistry.getConfig().getUserInfos().login(userInfos.getUserResponse2());
            }

            @Override
            public void onResponse(BaseProtocol protocol, HttpResponse response) {
                super.onResponse(protocol, response);
                refreshingToken = false;

                // 刷新token时已经过期，不再刷新
                if (response != null && response.getStatusCode() == 401) {
                    tokenExpired = true;
                }
            }
        });
    }

    /**
     * Reads the token's JWT payload: it drops the type prefix before the first space, Base64
     * URL-safe decodes the middle dot-separated part, and reads exp in seconds. Returns true when
     * fewer than 600 seconds remain. Example: exp at now + 300 gives true; now + 900 gives false.
     */
    private boolean isTokenNearExpiry(RyUserInfos userInfos) {
        try {
            String token = userInfos.getUserResponse2().getAuthorization().split(" ")[1];  // 去掉类型前缀
            String[] parts = token.split("\\.");
            byte[] payloadBytes = Base64.decode(parts[1], Base64.URL_SAFE);
            String payloadJson = new String(payloadBytes, "UTF-8");
            JSONObject payload = new JSONObject(payloadJson);
            // A payload without exp gives 0, so the token counts as near expiry.
            long exp = payload.optLong("exp"); // 秒
            long now = System.currentTimeMillis() / 1000;
            return exp - now < 600; // 小于10分钟
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds one location report from the company id, vehicle data, work status, current order,
     * and the best available position, then sends it without handling the response.
     */
    private void uploadLocation(RyUserInfos userInfos, PositionInfo locationInfo) {

        AppUploadRequest request = new AppUploadRequest();
        // 1. 设置公司id
        request.setCompanyId(userInfos.getUserResponse2().getLeasesCompanyId());

        // 2. 设置车辆信息
        GetDriverInfoResponse driverInfoResponse = AppRegistry.getConfig().getDriverInfo();
        if (!NullPointUtils.isEmpty(driverInfoResponse)) {
            if (!NullPointUtils.isEmpty(driverInfoResponse.getCarResponse())) {
                request.setVehicleModel(driverInfoResponse.getCarResponse().getVehicleModel());
                request.setPlateNo(driverInfoResponse.getCarResponse().getFullPlateNo());
            }
        }

        // For driver type 2, a non-empty vehicle model from the app config replaces the one from
        // driver info.
        if (userInfos.getUserResponse2().getDriverType() == 2) {
            if (!NullPointUtils.isEmpty(AppRegistry.getConfig().getAppConfig().getVehicleModel())) {
                request.setVehicleModel(AppRegistry.getConfig().getAppConfig().getVehicleModel());
            }
        }

        // 3. 工作状态
        request.setWorkStatus(AppRegistry.getPreferences().get(R.string.ry_sp_user_work_status, ""));

        request.setOrderNo(AppRegistry.getPreferences().get(R.string.ry_sp_current_car_pool_no, ""));

        // 4. 车辆位置
        String debugPos = AppRegistry.getPreferences().get(R.string.ry_debug_sp_set_fixed_position, "");
        // A debug position stored as "lat,lng", for example "30.5,114.3", overwrites the fix's
        // coordinates. This needs AppRegistry to be ready and a fix to be present. Because the
        // object is lastLocation itself, the change persists between ticks.
        if (AppRegistry.isReady()) {
            if (!NullPointUtils.isEmpty(debugPos)) {
                if (debugPos.contains(",") && locationInfo != null) {
                    locationInfo.setLatitude(Double.parseDouble(debugPos.split(",")[0]));
                    locationInfo.setLongitude(Double.parseDouble(debugPos.split(",")[1]));
                }
            }
        }

        // The navigation position takes precedence over both the fix and the debug override.
        if (navLocation != null) {
            locationInfo = navLocation;
        }

        // With no position at all, the report is sent without coordinates, speed, bearing or
        // altitude.
        if (!NullPointUtils.isEmpty(locationInfo)) {
            request.setLat(locationInfo.getLatitude());
            request.setLng(locationInfo.getLongitude());
            // The same coordinates are set under both field pairs of the request.
            request.setLatitude(locationInfo.getLatitude());
            request.setLongitude(locationInfo.getLongitude());
            request.setSpeed(locationInfo.getSpeed());
            request.setDirection(locationInfo.getBearing());
            request.setElevation(locationInfo.getAltitude());
        }

        // 5. 时间
        request.setUploadTime(DateUtils.nowString());
        // Foreground state is sent as 1 or 0.
        request.setAppForeground(isAppInForeground() ? 1 : 0);

        // 6. 上传请求
        AppUploadProtocol protocol = new AppUploadProtocol();
        protocol.request(request, new ProtocolCallback<BaseJsonResponse>() {

            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onSuccess(BaseJsonResponse response) {

            }
        });
    }

    /**
     * Builds and sends the heartbeat. Organization id and work status are set only when their
     * strings are non-empty, and they are parsed as integers.
     */
    private void uploadOnlineStatus(RyUserInfos userInfos, GetDriverInfoResponse driverInfoResponse) {

        UpLoadOnlineInfoRequest request = new UpLoadOnlineInfoRequest();
        // 1. 司机名
        request.setDriverName(userInfos.getUserResponse2().getName());

        // 2. 司机手机号
        request.setDriverPhone(userInfos.getUserResponse2().getMobile());

        // 3. 商户id
        if (!NullPointUtils.isEmpty(driverInfoResponse.getLeasesCompanyId())) {
            request.setOrganizationId(Integer.parseInt(driverInfoResponse.getLeasesCompanyId()));
        }

        // 4. 工作状态
        String workStatus = AppRegistry.getPreferences().get(R.string.ry_sp_user_work_status, "");
        if (!NullPointUtils.isEmpty(workStatus)) {
            request.setWorkStatus(Integer.parseInt(workStatus));
        }

        // 5. 是否在前台且亮屏
        if (isAppInForeground() && isScreenOn()) {
            // onlineType is 0 only when the app is in the foreground and the screen is
            // interactive; otherwise it is 1.
            request.setOnlineType(0);
        } else {
            request.setOnlineType(1);
        }

        // 6. 上报时间
        request.setUpLoadTime(DateUtils.nowString());

        // 7. 发起请求
        UpLoadOnlineInfoProtocol protocol = new UpLoadOnlineInfoProtocol();
        protocol.request(request, new ProtocolCallback<BaseJsonResponse>() {

            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onSuccess(BaseJsonResponse response) {

            }
        });
    }


    /**
     * Uploads one recording when a valid policy is cached, and deletes the local file after
     * success. Without a valid policy it only triggers the policy request, and the file stays for
     * the next UploadRecordingEvent scan. Failures keep the file.
     */
    private void uploadRecordingFile(String path) {

        if (NullPointUtils.isEmpty(path)) {
            return;
        }

        if (ensureUploadPolicy()) {
            OssImageUploader uploader = new OssImageUploader(this);
            uploader.upload(path, uploadPolicy, new OssImageUploader.UploadCallback() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ArrayList<String> list) {
                    RyLog.d("上传成功");
                    if (deleteFile(path)) {
                        RyLog.d("删除成功，path=" + path);
                    }
                }

                @Override
                public void onError(String message) {

                }
            });
        }
    }

    /**
     * A driver type change sends a heartbeat at once. It also drops the cached policy, so the next
     * upload check requests a new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChangeDriverTypeEvent event) {
        handler.removeMessages(3);
        handler.sendEmptyMessage(3);
        uploadPolicy = null;
    }
}
