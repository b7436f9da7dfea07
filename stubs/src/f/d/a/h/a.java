package f.d.a.h;

import android.app.Activity;
import android.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for AppUpdate's DownloadManager (not served; obfuscated setters as the app calls them:
 * q changelog, r md5, s apk name, t size, u apk url, v version code, w version name, x configuration,
 * y newer toast, z icon). c() shows the update dialog; "update" (button 0) downloads the APK into the
 * app's external cache, "cancel" (button 1, not offered when forced) closes it.
 */
public final class a {
    private final Activity activity;
    private String changelog = "";
    private String md5;
    private String apkName = "update.apk";
    private String size;
    private String apkUrl;
    private int versionCode;
    private String versionName = "";
    private com.azhon.appupdate.config.a config = new com.azhon.appupdate.config.a();
    private boolean showNewerToast;
    private int smallIcon;
    private volatile File downloaded;

    private a(Activity activity) {
        this.activity = activity;
    }

    public static a m(Activity activity) {
        return new a(activity);
    }

    public a q(String value) {
        changelog = value;
        return this;
    }

    public a r(String value) {
        md5 = value;
        return this;
    }

    public a s(String value) {
        apkName = value;
        return this;
    }

    public a t(String value) {
        size = value;
        return this;
    }

    public a u(String value) {
        apkUrl = value;
        return this;
    }

    public a v(int value) {
        versionCode = value;
        return this;
    }

    public a w(String value) {
        versionName = value;
        return this;
    }

    public a x(com.azhon.appupdate.config.a value) {
        config = value;
        return this;
    }

    public a y(boolean value) {
        showNewerToast = value;
        return this;
    }

    public a z(int value) {
        smallIcon = value;
        return this;
    }

    /** The downloaded APK, once the download has finished. */
    public File getDownloadedApk() {
        return downloaded;
    }

    public void c() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(versionName)
                .setMessage(changelog)
                .setCancelable(!config.forcedUpgrade)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    click(0);
                    new Thread(this::download, "apk-download").start();
                });
        if (!config.forcedUpgrade) {
            builder.setNegativeButton(android.R.string.cancel, (d, w) -> click(1));
        }
        builder.show();
    }

    private void click(int id) {
        if (config.buttonClickListener != null) {
            config.buttonClickListener.onButtonClick(id);
        }
    }

    private void download() {
        File file = new File(activity.getExternalCacheDir(), apkName);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            downloaded = file;
        } catch (Exception e) {
            file.delete();
        }
    }
}
