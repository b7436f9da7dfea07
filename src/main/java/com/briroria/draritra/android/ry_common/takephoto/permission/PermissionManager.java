/*
 * Works out from a TakePhoto method's name which runtime permissions it needs, asks for any that
 * are missing, and later turns the system's answer into a TPermissionType. checkPermission runs
 * before a call. onRequestPermissionsResult reads the grant results for its own request code.
 * handlePermissionsResult then replays the held-back call through its InvokeParam, or reports the
 * denial to the TakeResultListener.
 */
package com.briroria.draritra.android.ry_common.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.briroria.draritra.android.ry_common.takephoto.app.TakePhoto;
import com.briroria.draritra.android.ry_common.takephoto.model.InvokeParam;
import com.briroria.draritra.android.ry_common.takephoto.model.TContextWrap;
import com.briroria.draritra.android.ry_common.takephoto.model.TResult;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for TakePhoto's pick calls: the camera for capture, and below Android 10
 * external storage, where photos go through shared files.
 */
public class PermissionManager {
    /**
     * Ties a request to its result; results that carry any other code are answered with NOT_NEED.
     */
    private static final int REQUEST_CODE = 2000;

    public enum TPermissionType {
        GRANTED,
        DENIED,
        WAIT,
        NOT_NEED
    }

    /**
     * GRANTED when the method's permissions are there, WAIT after asking for the missing ones,
     * NOT_NEED for calls that need none.
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String name = method.getName();
        if (!name.startsWith("onPick")) {
            return TPermissionType.NOT_NEED;
        }
        List<String> needed = new ArrayList<>();
        // Example: a pick whose name contains Capture needs CAMERA and WRITE_EXTERNAL_STORAGE on
        // Android 9, but only CAMERA on Android 10 and above. On Android 10, a pick without
        // Capture needs nothing and ends as NOT_NEED.
        if (name.contains("Capture")) {
            needed.add(Manifest.permission.CAMERA);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            needed.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return needed.isEmpty() ? TPermissionType.NOT_NEED : TPermissionType.GRANTED;
        }
        // Only the missing permissions are requested, and the answer arrives later, so WAIT tells
        // the caller to hold the call until onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        // An empty grantResults, as when the request is interrupted, counts as DENIED rather than
        // GRANTED.
        return grantResults.length > 0 ? TPermissionType.GRANTED : TPermissionType.DENIED;
    }

    /**
     * Runs the held-back call once granted; reports a failure when denied.
     */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.GRANTED && invokeParam != null) {
            try {
                // When the InvokeParam came from TakePhotoInvocationHandler, its proxy routes this
                // call back through that handler, so the listener is asked once more before the
                // real method runs.
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (Exception e) {
                // Any reflective failure, including an exception from the method itself, becomes a
                // takeFail with an empty TResult; listener must be non-null here and on denial.
                listener.takeFail(new TResult(new ArrayList<>()), "take photo fail: " + e.getMessage());
            }
        } else if (type == TPermissionType.DENIED) {
            listener.takeFail(new TResult(new ArrayList<>()), "permission denied");
        }
    }
}
