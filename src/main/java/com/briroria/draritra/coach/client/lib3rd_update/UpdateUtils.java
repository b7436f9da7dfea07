/*
 * Asks a server whether a newer build of the app exists and, if one does, passes its details to
 * the configs and manager objects built on the main thread. init stores the UpdateMsg that every
 * later check reads, so it must run before checkUpdate. checkUpdate fetches and parses JSON on a
 * new background thread and computes the force flag into shared state. It then removes an older
 * cached installer and posts to the main looper either the setup block, onNewest or onFail.
 * Because the enum has a single constant, every caller shares that message and that flag.
 */
package com.briroria.draritra.coach.client.lib3rd_update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.briroria.draritra.coach.client.lib3rd_update.bean.CheckMsg;
import com.briroria.draritra.coach.client.lib3rd_update.bean.UpdateMsg;
import com.briroria.draritra.coach.client.lib_net.BaseProtocol;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public enum UpdateUtils implements IUpdate {
    INSTANCE;

    private static final String TAG = UpdateUtils.class.getSimpleName();

    /**
     * Bound to the main looper, so every callback and the setup block run on the UI thread even
     * though the request runs on a worker thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by init and null until then; in that case checkUpdate throws inside its try block and
     * reports onFail.
     */
    private UpdateMsg mMsg;

    /**
     * Result of the last force computation. It stays false until a check parses a response, and a
     * check that fails before that point leaves the old value in place.
     */
    private Boolean mIsForce = false;

    /**
     * 删除旧版本新安装包
     *
     * @param path 路径
     */
    private boolean deleteOldApk(Context context, String path) {
        int versionCode = mMsg.getCurrentVersionCode();
        try {
            File file = new File(path);
            if (!file.exists()) return false;
            int oldCode = getVersionCodeByPath(context, path);
            if (versionCode > oldCode) {
                return file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the versionCode from an APK on disk without installing it, and returns -1 when the
     * archive cannot be parsed, for example a truncated file.
     */
    private int getVersionCodeByPath(Context context, String filePath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        return packageInfo == null ? -1 : packageInfo.versionCode;
    }

    @Override
    public void checkUpdate(final Activity activity, final IUpdateCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    // The check URL from init passes through BaseProtocol.apiUrl before
                    // connecting. Both timeouts are 5000 ms, so a stalled server fails the check
                    // after about 5 s in either phase.
                    connection = (HttpURLConnection) new URL(BaseProtocol.apiUrl(mMsg.getCheckUrl())).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    StringBuilder result = new StringBuilder();
                    // Only HTTP 200 is parsed; any other status reports onFail without reading the
                    // body.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                        String line;
                        // readLine drops the line breaks, and JSON parses the same without them.
                        while ((line = reader.readLine()) != null) {
                            result.append(line);
                        }
                        JSONObject jsonObject = new JSONObject(result.toString());
                        // getString and getInt throw when a key is absent, so all eight of these
                        // fields are required and a missing one ends in onFail.
                        String ApkName = jsonObject.getString("ApkName");
                        int VersionCode = jsonObject.getInt("VersionCode");
                        int MinVersionCode = jsonObject.getInt("MinVersionCode");
                        String VersionName = jsonObject.getString("VersionName");
                        String Size = jsonObject.getString("Size");
                        String Changelog = jsonObject.getString("Changelog");
                        String Md5 = jsonObject.getString("Md5");
                        String ApkUrl = jsonObject.getString("ApkUrl");

                        // The optional flags fall back to false when their keys are absent.
                        boolean IsForce = jsonObject.optBoolean("IsForce", false);
                        boolean IsJumpToAppMarket = jsonObject.optBoolean("IsJumpToAppMarket", false);
                        boolean IsXiaomiAppMarket =  jsonObject.optBoolean("XiaomiAppMarket", false);
                        boolean IsHuaweiAppMarket =  jsonObject.optBoolean("HuaweiAppMarket", false);
                        boolean IsHonorAppMarket =  jsonObject.optBoolean("HonorAppMarket", false);

                        final CheckMsg c = new CheckMsg();
                        // Ensures the .apk suffix: 'coach' becomes 'coach.apk', while 'coach.apk'
                        // is kept as it is.
                        if (!ApkName.endsWith(".apk")) {
                            ApkName = ApkName + ".apk";
                        }
                        c.setApkName(ApkName);
                        c.setVersionCode(VersionCode);
                        c.setMinVersionCode(MinVersionCode);
                        c.setVersionName(VersionName);
                        c.setSize(Size);
                        c.setChangelog(Changelog);
                        c.setMd5(Md5);
                        c.setApkUrl(ApkUrl);
                        //取出“是否强制更新”的标志位
                        mIsForce = IsForce;
                        // Example with MinVersionCode 12 and IsForce true: installed 10 gives
                        // true, installed 12 gives false. With IsForce false the result is always
                        // false.
                        if (IsForce) {
                            //如果设置了“是否强制更新”为true
                            //取出“最低兼容版本"
                            //如果当前版本小于”最低兼容版本“就设置是否强制更新为true
                            mIsForce = mMsg.getCurrentVersionCode() < MinVersionCode;
                        }
                        c.setForce(mIsForce);
                        c.setJumpToAppMarket(IsJumpToAppMarket);
                        c.setXiaomiAppMarket(IsXiaomiAppMarket);
                        c.setHuaweiAppMarket(IsHuaweiAppMarket);
                        c.setHonorAppMarket(IsHonorAppMarket);

                        // Only a strictly higher server code leads to the update setup. An equal
                        // or lower one, such as 15 against an installed 15, reports onNewest.
                        if (VersionCode > mMsg.getCurrentVersionCode()) {
                            // getExternalCacheDir can return null when external storage is
                            // unavailable; the resulting exception is caught and reported as
                            // onFail.
                            String path = mMsg.getApp().getExternalCacheDir().getPath();
                            String name = ApkName;
                            File apkFile = new File(path, name);
                            // Rejects an ApkName that would not resolve directly inside the cache
                            // directory, such as '../x.apk' or 'sub/x.apk'. The exception reaches
                            // the catch block and reports onFail before any file is deleted or
                            // anything is posted.
                            if (!new File(path).getCanonicalFile().equals(apkFile.getCanonicalFile().getParentFile())) {
                                throw new IllegalArgumentException("Invalid ApkName: " + name);
                            }
                            String apkPath = path + File.separator + name;
                            // Removes the installer cached at this path when its version is below
                            // the installed one.
                            deleteOldApk(mMsg.getApp(), apkPath);
                            // The setup uses the activity, so it is posted to the main thread; c
                            // is final so that this runnable can read it.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    com.azhon.appupdate.config.a configs =
                                            new com.azhon.appupdate.config.a();

                                    configs.v(true);
                                    configs.A(true);
                                    configs.u(-1);
                                    configs.E(true);
                                    configs.D(false);

                                    // Per-check values come from c. The force value is the
                                    // computed one, not the raw server flag.
                                    configs.w(c.isForce());
                                    configs.s(c.getApkName());
                                    configs.B(c.isJumpToAppMarket());
                                    configs.F(c.isXiaomiAppMarket());
                                    configs.z(c.isHuaweiAppMarket());
                                    configs.x(c.isHonorAppMarket());

                                    configs.t(new f.d.a.g.a() {
                                        @Override
                                        public void onButtonClick(int id) {
                                            if (1 == id && callback != null) {
                                                callback.onCancel();
                                            } else if (0 == id && callback != null) {
                                                callback.onUpdate();
                                            }
                                        }
                                    });

                                    // Built from the activity passed to checkUpdate, with the icon
                                    // from UpdateMsg and every field parsed from the response. The
                                    // last call comes only after all these values are set.
                                    f.d.a.h.a manager = f.d.a.h.a.m(activity);
                                    manager.z(mMsg.getIconRes());
                                    manager.y(false);
                                    manager.x(configs);
                                    manager.s(c.getApkName());
                                    manager.u(c.getApkUrl());
                                    manager.v(c.getVersionCode());
                                    manager.w(c.getVersionName());
                                    manager.t(c.getSize());
                                    manager.q(c.getChangelog());
                                    manager.r(c.getMd5());
                                    manager.c();
                                }
                            });
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) callback.onNewest();
                                }
                            });
                        }
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) callback.onFail();
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.toString(), e);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onFail();
                        }
                    });
                } finally {
                    // Runs on every path, so the connection is released after both success and
                    // failure.
                    if (connection != null) {
                        try {
                            connection.disconnect();
                        } catch (Exception e) {
                            Log.e(TAG, e.toString(), e);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Returns the force value from the last check that parsed a response, or false before any such
     * check. A later failed check does not reset it.
     */
    public Boolean getForce() {
        return mIsForce;
    }

    @Override
    public void init(UpdateMsg msg) {
        mMsg = msg;
    }
}
