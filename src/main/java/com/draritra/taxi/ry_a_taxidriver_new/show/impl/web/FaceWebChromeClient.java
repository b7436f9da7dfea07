/*
 * Routes a WebView's camera permission prompts and face-verification file choosers through the
 * hosting activity's camera-permission request, then finishes them in a second step.
 * onShowFileChooser and onPermissionRequest store the WebView, the chooser callback and
 * parameters, and the pending PermissionRequest in fields, then ask the activity for camera
 * permission. startOldFaceVerify and startTrtcFaceVerify read those same fields, so they only have
 * something to act on after one of the callbacks has stored it. Each field holds only the latest
 * request, so a newer chooser or permission request replaces an older one that was not yet
 * handled. JavaScript confirm dialogs are accepted automatically.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.web;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.face.FaceVerifyManager;
import com.briroria.draritra.lib_common.libs.web.bridge.BridgeChromeClient;

public class FaceWebChromeClient extends BridgeChromeClient {

    private RyWebInnerActivity activity;
    private WebView webView;
    /**
     * Set only by onShowFileChooser when FaceVerifyManager recognises the chooser; it is handed to
     * startChooserVerify together with fileChooserParams.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private WebChromeClient.FileChooserParams fileChooserParams;
    private ValueCallback<Uri> uploadCallback;
    /**
     * Pending camera request, kept until startTrtcFaceVerify grants it; each later request that
     * passes onPermissionRequest's checks overwrites it.
     */
    private PermissionRequest permissionRequest;
    private String currentUrl;

    public FaceWebChromeClient(RyWebInnerActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Hands the stored state to FaceVerifyManager and returns its result: isUrl true takes the URL
     * path, false takes the chooser path with the WebView, callback and parameters saved by
     * onShowFileChooser.
     */
    public boolean startOldFaceVerify(boolean isUrl) {
        Log.d("H5FaceWebChromeClient", "enterOldFaceVerify");
        if (isUrl) {
            return FaceVerifyManager.getInstance().startUrlVerify(uploadCallback, currentUrl, activity);
        } else {
            return FaceVerifyManager.getInstance().startChooserVerify(webView, filePathCallback, activity, fileChooserParams);
        }

    }

    public void startTrtcFaceVerify() {
        Log.d("H5FaceWebChromeClient", "enterTrtcFaceVerify");

        // PermissionRequest exists only from API 21, so on older devices this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only index 0 is checked: resources [VIDEO_CAPTURE, AUDIO_CAPTURE] are all granted
            // here without an origin check, while [AUDIO_CAPTURE, VIDEO_CAPTURE] falls through to
            // the trusted-origin branch.
            if (permissionRequest != null && permissionRequest.getResources() != null &&
                    permissionRequest.getResources().length > 0 && permissionRequest.getResources()[0].equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                Log.d("H5FaceWebChromeClient", "enterTrtcFaceVerify 授权成功");
                permissionRequest.grant(permissionRequest.getResources());
                permissionRequest.getOrigin();
            } else if (permissionRequest != null && permissionRequest.getOrigin() != null) {
                Log.d("H5FaceWebChromeClient", "enterTrtcFaceVerify getOrigin()!=null");
                // An origin FaceVerifyManager does not trust is only logged; the request is
                // neither granted nor denied and stays stored.
                if (FaceVerifyManager.getInstance().isTrustedOrigin(permissionRequest.getOrigin().toString())) {
                    Log.d("H5FaceWebChromeClient", "enterTrtcFaceVerify 授权成功");
                    permissionRequest.grant(permissionRequest.getResources());
                    permissionRequest.getOrigin();
                } else {
                    Log.d("H5FaceWebChromeClient", "enterTrtcFaceVerify 授权失败");
                }
            } else if (permissionRequest == null) {
                Log.d("H5FaceWebChromeClient", "enterTrtcFaceVerify request==null");
                // With no pending request, the WebView saved by onShowFileChooser steps back one
                // page if it has history; if no chooser was ever shown, webView is null and
                // nothing happens.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                }
            }
        }
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        // Every JavaScript confirm() resolves as OK without showing a dialog; returning true tells
        // WebView the result was handled here.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // A trusted origin is stored whatever resources it asks for; failing that, a request whose
        // first resource is video capture is stored too. Both cases ask the activity for camera
        // permission with true as the first argument, and any other request is neither stored,
        // granted nor denied.
        if (request != null && request.getOrigin() != null && FaceVerifyManager.getInstance().isTrustedOrigin(request.getOrigin().toString())) {
            Log.d("H5FaceWebChromeClient", "onPermissionRequest 发起腾讯h5刷脸的相机授权");
            this.permissionRequest = request;
            if (activity != null) {
                activity.requestCameraPermission(true, false);
            }
        } else if (request != null && request.getResources() != null && request.getResources().length > 0 && request.getResources()[0].equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
            Log.d("H5FaceWebChromeClient", "onPermissionRequest 发起h5刷脸的相机授权");
            //当前请求权限为RESOURCE_VIDEO_CAPTURE，具体还有哪些权限类型可以参考 PermissionRequest API
            this.permissionRequest = request;
            if (activity != null) {
                activity.requestCameraPermission(true, false);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        String[] acceptTypes;
        // Accept types are read only for logging; the first one is printed, or "null" when the
        // array is missing or empty.
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
            acceptTypes = fileChooserParams.getAcceptTypes();

            Log.d("H5FaceWebChromeClient", "onShowFileChooser-------acceptType=" + acceptTypes[0]);
        } else {
            Log.d("H5FaceWebChromeClient", "onShowFileChooser-------acceptType=null");
        }
        // When FaceVerifyManager treats this chooser as face verification, its state is saved for
        // startOldFaceVerify and true is returned so WebView waits for filePathCallback; any other
        // chooser goes to the base class.
        if (FaceVerifyManager.getInstance().isFaceVerifyChooser(webView, fileChooserParams, null)) {
            this.webView = webView;
            this.filePathCallback = filePathCallback;
            this.fileChooserParams = fileChooserParams;
            FaceVerifyManager.getInstance().rememberFilePathCallback(filePathCallback);
            //执行相机权限获取
            if (activity != null) {
                // The same activity call as in onPermissionRequest, but with false as the first
                // argument.
                activity.requestCameraPermission(false, false);
            }
            return true;
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
