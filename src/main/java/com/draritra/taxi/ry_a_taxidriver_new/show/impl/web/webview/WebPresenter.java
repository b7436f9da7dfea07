/*
 * Drives an in-app web page and answers the JavaScript bridge calls registered in
 * registerBridgeHandlers. Handlers that need a user step clear a volatile ready flag, post the UI
 * work to handler, and poll the flag every second. Permission callbacks, activity results,
 * EventBus events, and pay or upload callbacks later store the matching result field and set the
 * flag again. WebView file uploads run openFileChooser, then setProgress, a permission request,
 * the camera or the image chooser, and finally onActivityResult, which answers the stored
 * ValueCallback. Pages started by createScenarioIntent route back presses and test results through
 * startVideoAuth.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.draritra.taxi.ry_a_taxidriver_new.network.AppNavigator;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.DesEncryptor;
import com.draritra.taxi.ry_a_taxidriver_new.network.ImageHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LogoutEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.info.RegisterInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.VideoAuthUrlRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web.AppWechatPayRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web.GetReplaceParamObjectRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web.GetStatusBarHeightRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web.OpenNativeViewRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web.SaveImageToAlbumRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web.SelectLocationResult;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web.SetTitleRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web.ShareWeChatRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web.SignPayScoreRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web.TestResultRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web.ToMiniProgramRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wechat.request.BindWithWechatRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.VideoAuthUrlProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.wechat.BindWithWechatProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.OssImageUploader;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PayDialogHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebBridgeCodes;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ShareDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.WeChatQRCodeActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.MapSelectionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.ChooseAddressEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.RyWebInnerActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.contract.WebDetailView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.contract.WebFaceVerifyView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.event.RefreshTokenEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.event.ScanResultEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.briroria.draritra.android.ry_common.takephoto.uitl.ImageRotateUtil;
import com.briroria.draritra.coach.client.lib3rd_share.ShareUtils;
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.ShareRequest;
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.wechat.WechatShareImage;
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.wechat.WechatShareMiniProgram;
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.wechat.WechatShareWebPages;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.draritra.lib_common.libs.web.bridge.BridgeMethodCallback;
import com.briroria.draritra.lib_common.libs.web.bridge.BridgeResponses;
import com.briroria.draritra.lib_common.libs.web.bridge.bean.BaseBridgeResponse;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import app.wechat.WechatManager;
import app.pay.PayCallback;
import app.pay.model.request.PayRequest;
import app.pay.model.request.WechatPayMsg;
import app.pay.model.result.PayResult;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as WebFaceVerifyView, which receives the upload, permission and refresh callbacks, and
 * as IWXAPIEventHandler, which receives WeChat replies. The WeChat handler is registered in
 * onViewCreated and dropped in onDestroy.
 */
public class WebPresenter extends WebBridgePresenter<WebDetailView> implements WebFaceVerifyView, IWXAPIEventHandler {

    public WebPresenter(@NonNull HostContext host, BaseDialogView view) {
        super(host, view);
    }

    /**
     * Passes the literal string "null" as the title. onViewCreated reads KEY_URL and KEY_TITLE
     * back from this intent.
     */
    public static Intent createUrlIntent(Context context, String url) {
        return createTitledIntent(context, "null", url);
    }

    /**
     * Same as createTitledIntent plus KEY_SCENARIO_TYPE. A positive type makes goBack follow the
     * video-auth rules instead of plain history navigation. Type 1 also posts LogoutEvent when the
     * page closes without a passing result.
     */
    public static Intent createScenarioIntent(Context context, String url, int scenarioType) {
        Intent launcherIntent = new Intent(context, RyWebInnerActivity.class);
        launcherIntent.putExtra("KEY_URL", url);
        launcherIntent.putExtra("KEY_TITLE", "null");
        launcherIntent.putExtra("KEY_SCENARIO_TYPE", scenarioType);
        return launcherIntent;
    }

    public static Intent createTitledIntent(Context context, String title, String url) {
        Intent launcherIntent = new Intent(context, RyWebInnerActivity.class);
        launcherIntent.putExtra("KEY_URL", url);
        launcherIntent.putExtra("KEY_TITLE", title);
        return launcherIntent;
    }
    /**
     * Saves the bitmap to the gallery, first asking for WRITE_EXTERNAL_STORAGE when it is not yet
     * held. After a request, the save runs only when every requested permission is granted; a
     * denial just shows a centred toast.
     */
    private void requestSaveBitmap(Bitmap bitmap) {
        if (bitmap != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            XXPermissions.with(getContext()).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean all) {
                    if (all) {
                        saveBitmap(bitmap);
                    }
                }

                @Override
                public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                    ToastUtils.toastInCenter("");
                }
            });
        } else {
            saveBitmap(bitmap);
        }
    }
    /**
     * Inserts a MediaStore image row, writes the bitmap into it as JPEG at quality 100, then asks
     * the media scanner to index it. The display name is invite_ followed by the current
     * milliseconds, so saves made in different milliseconds get distinct names.
     */
    private void saveBitmap(Bitmap bitmap) {
        ContentResolver contentResolver = getContext().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "invite_" + System.currentTimeMillis());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android Q, so on older versions MediaStore chooses the
        // folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        }
        // From Android R the primary external volume is named explicitly; earlier versions use
        // EXTERNAL_CONTENT_URI. A null uri means the insert failed, and nothing is written.
        Uri uri = contentResolver.insert(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? MediaStore.Images.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY) : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            // try-with-resources closes the stream even if compression throws. An IOException is
            // only printed, so no success toast is shown in that case.
            try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                ToastUtils.toast("\u56fe\u7247\u4fdd\u5b58\u6210\u529f");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Each ready flag is true while no bridge call of that kind is waiting. A waiting handler
     * clears its flag and polls it from its own thread, while main-thread callbacks set it, which
     * is why the fields are volatile.
     */
    private volatile boolean photographReady = true;
    private volatile boolean locationReady = true;
    private volatile boolean scanReady = true;
    private volatile boolean payReady = true;
    private volatile boolean snapshotReady = true;
    /**
     * Each result field holds the response handed back to the page once the matching flag turns
     * true. Most waiting handlers reset their field to null before starting.
     */
    private volatile BaseBridgeResponse photoResult = null;
    private volatile BaseBridgeResponse locationResult = null;
    private volatile BaseBridgeResponse scanResult = null;
    private volatile BaseBridgeResponse payResult = null;
    private volatile BaseBridgeResponse snapshotResult = null;
    /**
     * Starts the system picker for openable images with request code 20000, which onActivityResult
     * routes to the waiting upload callback. getContext() must be an Activity for the cast to
     * work.
     */
    private void openImageChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        ((Activity) getContext()).startActivityForResult(Intent.createChooser(i, "Image Chooser"), 20000);
    }

    /**
     * WebView upload callbacks awaiting an answer: uploadCallback takes a single Uri and
     * uploadCallbackArray takes a Uri array. Each is set to null right after it receives a value.
     */
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbackArray;
    /**
     * Output location handed to the camera in openCamera. onActivityResult falls back to it when
     * the camera result carries no data Uri.
     */
    private Uri cameraImageUri;
    /**
     * Set by the photograph bridge call. With it set, a granted permission opens the view's camera
     * instead of openCamera, and a denied one ends the photograph wait with photoFailed.
     */
    private boolean waitingCameraPermission;
    /**
     * Set to true by setProgress(1) and false by setProgress(0). It decides that a grant opens
     * openImageChooser and that a denial shows the storage hint rather than the camera hint.
     */
    private boolean storagePermissionMode = false;
    /**
     * 分享到微信（消息）
     */
    private void shareToWeChat(ShareWeChatRequest shareWeChatRequest) {
        //消息的类型
        if (shareWeChatRequest.getType().equals("miniProgram")) {
            // Mini-program share. The message is built here, but it is only sent from the Glide
            // callbacks once the thumbnail has loaded or failed, so the share happens after this
            // method returns. Types other than miniProgram, webpage and image do nothing.
            WechatShareMiniProgram miniProgram = new WechatShareMiniProgram();
            miniProgram.setWebpageUrl("1");
            //原始ID
            miniProgram.setUserName(NullPointUtils.isEmpty(shareWeChatRequest.getShareUserName()) ? "" : shareWeChatRequest.getShareUserName());
            miniProgram.setTitle(shareWeChatRequest.getShareTitle());
            //分享地址
            String shareUrl;
            try {
                //对分隔符之后的部分单独进行一次URL编码
                if (shareWeChatRequest.getShareUrl().contains("")) {
                    String[] split = shareWeChatRequest.getShareUrl().split("");
                    String encode = URLEncoder.encode(split[1], "UTF-8");
                    shareUrl = split[0] + "" + encode;
                } else if (shareWeChatRequest.getShareUrl().contains("url=")) {
                    String[] split = shareWeChatRequest.getShareUrl().split("url=");
                    String encode = URLEncoder.encode(split[1], "UTF-8");
                    shareUrl = split[0] + "url=" + encode;
                } else {
                    shareUrl = shareWeChatRequest.getShareUrl();
                }
            } catch (Exception e) {
                RyLog.e("" + e.toString());
                // Any exception while re-encoding the share URL falls back to the unmodified URL
                // from the request.
                shareUrl = shareWeChatRequest.getShareUrl();
            }
            miniProgram.setPath(shareUrl);
            if (AppRegistry.isReady()) {
                miniProgram.setMiniprogramType(2);
            } else {
                miniProgram.setMiniprogramType(0);
            }

            //压缩限制
            miniProgram.setSizeLimit(120L);

            // When ImageHelper.toGlideUrl returns null, Glide loads the raw share image string
            // instead.
            Object shareImg = ImageHelper.toGlideUrl(shareWeChatRequest.getShareImg());
            Glide.with(getContext()).asBitmap().load(shareImg == null ? shareWeChatRequest.getShareImg() : shareImg).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The share gets its own copy because the loaded bitmap belongs to Glide,
                    // which may reuse it once the target is cleared.
                    Bitmap copy = Bitmap.createBitmap(resource);
                    miniProgram.setThumb(copy);
                    ShareUtils.INSTANCE.requestShare(new ShareRequest<>(miniProgram), null);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    //没有图片进行一个默认值
                    Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ry_user_login_logo);
                    // A failed load still shares, using the bundled logo drawable as the
                    // thumbnail.
                    miniProgram.setThumb(bitmap);
                    ShareUtils.INSTANCE.requestShare(new ShareRequest<>(miniProgram), null);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

        } else if (shareWeChatRequest.getType().equals("webpage")) {
            // An empty scene lets the user choose in ShareDialog: chat maps to scene 0 and moments
            // to scene 1. A non-empty scene other than WXSceneSession or WXSceneTimeline shares
            // nothing.
            if (shareWeChatRequest.getScene().isEmpty()) {
                ShareDialog shareDialog = new ShareDialog(getContext());
                shareDialog.setCallback(new ShareDialog.ShareActionListener() {
                    @Override
                    public void onShareToWechat() {
                        shareWebPage(shareWeChatRequest, 0);
                    }

                    @Override
                    public void onShareToMoments() {
                        shareWebPage(shareWeChatRequest, 1);
                    }
                });
                shareDialog.showDialog();
            } else {
                switch (shareWeChatRequest.getScene()) {
                    case "WXSceneSession":
                        //分享到聊天界面
                        shareWebPage(shareWeChatRequest, 0);

                        break;
                    case "WXSceneTimeline":
                        //分享到朋友圈
                        shareWebPage(shareWeChatRequest, 1);
                        break;
                }
            }
        } else if (shareWeChatRequest.getType().equals("image")) {
            // Image share loads the picture the same way, with a copy or the logo fallback. It
            // passes the scene string on to shareImage, which maps it to 0 or 1.
            Object shareImg = ImageHelper.toGlideUrl(shareWeChatRequest.getShareImg());
            Glide.with(getContext()).asBitmap().load(shareImg == null ? shareWeChatRequest.getShareImg() : shareImg).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Bitmap copy = Bitmap.createBitmap(resource);
                    shareImage(copy, shareWeChatRequest.getScene());
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    //没有图片进行一个默认值
                    Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ry_user_login_logo);
                    shareImage(bitmap, shareWeChatRequest.getScene());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }

    /**
     * Starts the camera with request code 10000, first creating an output Uri so the photo is
     * written there. On Android Q and later it inserts an empty MediaStore row, on external
     * storage when mounted and on internal storage otherwise. Earlier versions use a timestamped
     * jpg in a temp folder on external storage, creating the folder if needed.
     */
    private void openCamera() {
        Intent captureBuilder = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureBuilder.putExtra("android.intent.extras.CAMERA_FACING", 0);
        // The output Uri is only prepared when some activity resolves the capture intent.
        if (captureBuilder.resolveActivity(getContext().getPackageManager()) != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues contentValues = new ContentValues();
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//如果sd卡可用就存放到sd卡中
                    cameraImageUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                } else {//否则保存到内存中
                    cameraImageUri = getContext().getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, contentValues);
                }
            } else {
                String filePath = Environment.getExternalStorageDirectory() + "/" + "temp" + "/" + System.currentTimeMillis() + ".jpg";
                File file = new File(filePath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cameraImageUri = FileProvider.getUriForFile(getContext(), "com.draritra.taxi.rental.fileprovider", file);
                } else {
                    cameraImageUri = Uri.fromFile(file);
                }
            }
            captureBuilder.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        }
        ((Activity) getContext()).startActivityForResult(captureBuilder, 10000);
    }


    /**
     * Answers uploadCallbackArray for request code 20000, then clears it. A clip with several
     * items yields one Uri per item, but a non-null data string replaces that array with a single
     * Uri; a cancel or missing data gives null. For example, two clip items and a null data string
     * give a two-element array. Only the first Uri is rotation-corrected.
     */
    public void handleImageChooserResult(int requestCode, int resultCode, Intent data) {
        Uri[] results = null;
        if (requestCode == 20000) {
            // With no waiting array callback there is nobody to answer, so the result is dropped.
            if (null == uploadCallbackArray) {
                return;
            }
            //这里是选择图片返回的情况
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    String dataString = data.getDataString();
                    ClipData clipData = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        clipData = data.getClipData();
                    }

                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            results[i] = clipData.getItemAt(i).getUri();
                        }
                    }

                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }

                }
            }
            if (results != null) {
                ImageRotateUtil.of().correctImage(getContext(), results[0]);
            }
            // A null value is still delivered, because WebView expects each file chooser request
            // to be answered before it can start another.
            uploadCallbackArray.onReceiveValue(results);
            uploadCallbackArray = null;
        }

    }

    /**
     * One image per pick, which matches onPhotosPicked reading only the first path.
     */
    @Override
    public int getMaxPickCount() {
        return 1;
    }

    /**
     * Receives the option chosen after openFileChooser shows the view's choices. 0 requests camera
     * and storage permission, leading to openCamera on grant. 1 requests storage only, leading to
     * openImageChooser. Any other value cancels the pending upload callback.
     */
    @Override
    public void setProgress(int progress) {
        if (progress == 0) {
            storagePermissionMode = false;
            requestPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (progress == 1) {
            storagePermissionMode = true;
            requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            resetFileCallbacks();
        }
    }

    /**
     * Uploads the first picked path; paths must hold at least one entry. The upload callbacks set
     * photoResult and photographReady, which ends a photograph wait.
     */
    @Override
    public void onPhotosPicked(ArrayList<String> paths) {
        //选择照片
        uploadImage(paths.get(0));
    }

    /**
     * Closes any open permission dialog and cancels a pending upload callback. It ends a
     * photograph wait with photoFailed, then shows the storage hint or the camera hint depending
     * on storagePermissionMode.
     */
    @Override
    public void onPermissionDenied() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        resetFileCallbacks();
        if (waitingCameraPermission) {
            waitingCameraPermission = false;
            photoResult = WebBridgeCodes.photoFailed;
            photographReady = true;
        }
        if (storagePermissionMode) {
            ToastUtils.toastInCenter(getString(R.string.ry_core_storage_permission_fail_hint));
        } else {
            ToastUtils.toastInCenter(getString(R.string.ry_core_camera_permission_fail_hint));
        }
    }

    /**
     * storagePermissionMode is tested first, then waitingCameraPermission. With neither set, the
     * request came from setProgress(0) and openCamera runs.
     */
    @Override
    public void onPermissionGranted() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        if (storagePermissionMode) {
            openImageChooser();
        } else if (waitingCameraPermission) {
            getView().openCamera();
            // Cleared after opening, so later grants fall back to the upload paths.
            waitingCameraPermission = false;
        } else {
            openCamera();
        }
    }

    /**
     * Routes request code 20000 (image chooser) and 10000 (camera) to the waiting WebView
     * callback. Other request codes only reach the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20000) {
            // Nothing to answer when neither callback is waiting, for example after
            // resetFileCallbacks already ran.
            if (uploadCallback == null && uploadCallbackArray == null) {
                return;
            }
            Uri result = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }

            // The array callback takes precedence and gets the fuller clip-data handling in
            // handleImageChooserResult. The single callback receives only getData().
            if (uploadCallbackArray != null) {
                handleImageChooserResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        } else if (requestCode == 10000) {
            Uri results = null;
            //这里是拍照返回的情况
            if (data != null && resultCode == Activity.RESULT_OK) {
                results = data.getData();
            }

            // A data Uri from the camera is used whatever the resultCode is. Otherwise the code
            // falls back to cameraImageUri, where the camera was told to write through
            // EXTRA_OUTPUT.
            if (data != null) {
                if (data.getData() != null) {
                    results = data.getData();
                }
            }

            if (results == null) {
                results = cameraImageUri;
            }
            // Rotation is corrected in place before the Uri is handed on.
            if (results != null) {
                ImageRotateUtil.of().correctImage(getContext(), results);
            }

            //拍照返回有图片回调
            if (resultCode == Activity.RESULT_OK) {
                if (uploadCallbackArray != null) {
                    uploadCallbackArray.onReceiveValue(new Uri[]{results});
                    uploadCallbackArray = null;
                } else if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(results);
                    uploadCallback = null;
                }
            } else {
                //取消
                resetFileCallbacks();
            }
        }
    }

    /**
     * Ends any photograph wait with photoFailed.
     */
    @Override
    public void onFaceVerifyDone() {
        photographReady = true;
        photoResult = WebBridgeCodes.photoFailed;
    }

    /**
     * Reads the intent written by the create*Intent builders. scenarioType stays -1 when the extra
     * is absent. The title is set only when non-empty, then the url is loaded.
     */
    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        Intent intent = ((Activity) getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            String url = intent.getStringExtra("KEY_URL");
            String title = intent.getStringExtra("KEY_TITLE");
            this.scenarioType = intent.getIntExtra("KEY_SCENARIO_TYPE", -1);
            if (!NullPointUtils.isEmpty(intent.getData())) {
                String path = intent.getData().getQueryParameter("path");
                if (!NullPointUtils.isEmpty(path)) {
                    if (path.equals("")) {
                        if (AppRegistry.isReady()) {
                            url = "http://test.service-portal.example/h5/index.html#/pages/index/appser?config=27";
                        } else {
                            url = "https://service-portal.example/h5/index.html#/pages/index/appser?config=27";
                        }
                    }
                }
            }
            if (url != null && url.contains("")) {
                title = null;
                url = this.buildUrlWithAuth(url);
            }
            if (!NullPointUtils.isEmpty(title)) {
                getView().setPageTitle(title);
            }
            this.loadUrl(url);
        }

        // The WeChat handler is registered only when WechatManager is initialised, while onDestroy
        // unregisters it in every case.
        if (WechatManager.INSTANCE.isInit()) {
            WechatManager.INSTANCE.registerApiHandler(this);
        }
    }

    @Override
    public void onDestroy() {
        // Also closes the dialogs still held by lifecycleHelper, so none of them outlive the page.
        super.onDestroy();
        WechatManager.INSTANCE.unRegisterApiHandler(this);
        lifecycleHelper.dismissAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // lifecycleHelper toasts stay off while the page is paused and come back on in onResume.
        lifecycleHelper.disableToast();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleHelper.enableToast();
        // Coming back from the map screen without a ChooseAddressEvent leaves locationReady false,
        // so resuming ends the selectLocation wait with unknownErrorResponse. If the event has
        // already set the flag, this does nothing.
        if (!locationReady) {
            locationResult = BridgeResponses.unknownErrorResponse;
            locationReady = true;
        }
    }
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * WXOpenBusinessView.Resp answers signPayScore and ends the action at once. SendAuth.Resp
     * answers wechatLogin: its code goes to the bind protocol, and BindWechatCallback calls
     * onActionComplete on success. Other response types are ignored.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof WXOpenBusinessView.Resp) {
            onActionComplete();
        } else if (baseResp instanceof SendAuth.Resp) {
            BindWithWechatRequest request = new BindWithWechatRequest();
            request.setCode(((SendAuth.Resp) baseResp).code);
            (new BindWithWechatProtocol()).request(request, new BindWechatCallback(this));
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessage(ChooseAddressEvent event) {
        if (!NullPointUtils.isEmpty(event.getPositionInfo())) {
            locationReady = true;
            SelectLocationResult result = new SelectLocationResult();
            result.setAddress(event.getPositionInfo().getAddressName());
            result.setLatitude(event.getPositionInfo().getLatitude());
            result.setLongitude(event.getPositionInfo().getLongitude());
            locationResult = new BaseBridgeResponse<>(0, "", result);
        }
    }

    /**
     * Saves an image to the album. A string matching Patterns.WEB_URL is loaded by Glide, and a
     * failed load saves nothing. A data:image string is Base64-decoded from after its first comma;
     * for example, data:image/png;base64,QUJD decodes QUJD. Any other string is ignored.
     */
    @Override
    public void setTitleText(String imageURL) {
        if (Patterns.WEB_URL.matcher(imageURL).matches()) {
            Object glideUrl = ImageHelper.toGlideUrl(imageURL);
            Glide.with(getContext()).asBitmap()
                    .load(glideUrl == null ? imageURL : glideUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    requestSaveBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } else if (imageURL.startsWith("data:image")) {
            byte[] decode = Base64.decode(imageURL.substring(imageURL.indexOf(",") + 1), Base64.DEFAULT);
            requestSaveBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
        }
    }
    /**
     * 能返回上一页时返回，否则关闭页面
     */
    public void handleBack() {
        if (canGoBack()) {
            onActionCancel();
        } else {
            finishPage();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return false;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri[]> callback) {
        uploadCallbackArray = callback;
        getView().onShowDetail();
    }

    @Override
    public void goBack() {
        if (scenarioType > 0) {
            if (resultCode == 1) {
                getContext().startActivity(DriverHomePresenter.launcher.getMainIntent(getContext()));
            } else {
                if (canGoBack()) {
                    startVideoAuth();
                } else {
                    if (scenarioType == 1) {
                        EventBus.getDefault().post(new LogoutEvent());
                    }
                    finishPage();
                }
            }
        } else {
            handleBack();
        }
    }

    @Override
    protected void registerBridgeHandlers() {
        super.registerBridgeHandlers();
        bridgeHandlers.put("backToAppHome", new BridgeMethodCallback<SetTitleRequest>() {
            @Override
            public BaseBridgeResponse process(SetTitleRequest request) {
                // Opens the main screen and closes this page. The request body is not read.
                getContext().startActivity(DriverHomePresenter.launcher.getMainIntent(getContext()));
                finishPage();
                return BridgeResponses.successResponse;
            }
        });

        //设置标题
        bridgeHandlers.put("setTitle", new BridgeMethodCallback<SetTitleRequest>() {
            @Override
            public BaseBridgeResponse process(SetTitleRequest setTitleRequest) {
                getView().setPageTitle(setTitleRequest.getTitle());
                return BridgeResponses.successResponse;
            }
        });

        //拍照
        bridgeHandlers.put("photograph", new BridgeMethodCallback<Object>() {
            @Override
            public BaseBridgeResponse process(Object data) {
                // Only one photograph runs at a time: a second call while one is waiting gets
                // photoInProgress.
                if (!photographReady) {
                    return WebBridgeCodes.photoInProgress;
                }
                photographReady = false;
                photoResult = null;
                try {
                    // The permission request runs on handler's thread. A grant opens the view's
                    // camera through waitingCameraPermission. uploadImage, onPermissionDenied,
                    // onFaceVerifyDone or onRefresh later set photographReady.
                    handler.post(() -> {
                        waitingCameraPermission = true;
                        requestPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    });
                    // Polls once a second. process must run on a thread other than handler's, or
                    // the posted request and the callbacks that set the flag could never run;
                    // every handler that polls like this returns false from isSyncCall.
                    while (!photographReady) {
                        Thread.sleep(1000);
                    }
                    return photoResult;
                } catch (Exception e) {
                    RyLog.e("error h5 do photo .", e);
                } finally {
                    // finally restores the flag even after an interrupt or exception, so later
                    // calls are not locked out.
                    photographReady = true;
                }
                return BridgeResponses.unknownErrorResponse;
            }

            @Override
            public boolean isSyncCall() {
                return false;
            }
        });


        //获取定位的数据
        bridgeHandlers.put("getLocation", new BridgeMethodCallback<Object>() {
            @Override
            public BaseBridgeResponse process(Object data) {
                //获取定位的数据
                SelectLocationResult selectLocationResult = new SelectLocationResult();
                // Answers at once from LocationHelper's current location info, with code 0. No map
                // or permission step is involved.
                selectLocationResult.setAddress(LocationHelper.INSTANCE.getLocationInfo().getAddressName());
                selectLocationResult.setLatitude(LocationHelper.INSTANCE.getLocationInfo().getLatitude());
                selectLocationResult.setLongitude(LocationHelper.INSTANCE.getLocationInfo().getLongitude());
                return new BaseBridgeResponse<>(0, "", selectLocationResult);
            }
        });

        //定位
        bridgeHandlers.put("selectLocation", new BridgeMethodCallback<Object>() {
            @Override
            public BaseBridgeResponse process(Object data) {
                // Unlike photograph, there is no busy check, so a new call restarts the wait. The
                // wait ends with a ChooseAddressEvent or, failing that, when the page resumes.
                locationReady = false;
                locationResult = null;
                try {
                    handler.post(() -> {
                        getContext().startActivity(MapSelectionPresenter.createIntent(getContext()));
                    });
                    while (!locationReady) {
                        Thread.sleep(1000);
                    }
                    return locationResult;
                } catch (Exception e) {
                    RyLog.e("error h5 do selectLocation .", e);
                } finally {
                    locationReady = true;
                }
                return BridgeResponses.unknownErrorResponse;
            }

            @Override
            public boolean isSyncCall() {
                return false;
            }
        });

        //扫码充电
        bridgeHandlers.put("scanToCharge", new BridgeMethodCallback<Object>() {
            @Override
            public BaseBridgeResponse process(Object data) {
                scanReady = false;
                scanResult = null;
                try {
                    // Opens the QR scanner activity. The onMessage(ScanResultEvent) handler later
                    // sets scanResult and scanReady.
                    handler.post(() -> {
                        getContext().startActivity(WeChatQRCodeActivity.Companion.createIntent(getContext(), 3));
                    });
                    while (!scanReady) {
                        Thread.sleep(1000);
                    }
                    return scanResult;
                } catch (Exception e) {
                    RyLog.e("error h5 do scan .", e);
                } finally {
                    scanReady = true;
                }
                return BridgeResponses.unknownErrorResponse;
            }

            @Override
            public boolean isSyncCall() {
                return false;
            }
        });

        //微信登录功能
        bridgeHandlers.put("wechatLogin", new BridgeMethodCallback<Object>() {
            @Override
            public BaseBridgeResponse process(Object data) {
                // Only starts WeChat authorisation and returns success at once. The outcome
                // arrives in onResp and goes to the bind protocol, not back to this call.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_login";
                //申请微信登录
                WechatManager.INSTANCE.getInstance().sendReq(req);
                return BridgeResponses.successResponse;
            }
        });

        //免密代扣
        bridgeHandlers.put("signPayScore", new BridgeMethodCallback<SignPayScoreRequest>() {
            @Override
            public BaseBridgeResponse process(SignPayScoreRequest appWeChatPayRequest) {
                // An empty token is rejected with wechatPayAuthFailed before WeChat is contacted.
                // An installed WeChat whose supported API is below the required level gets
                // wechatVersionTooLow.
                if (NullPointUtils.isEmpty(appWeChatPayRequest.getToken())) {
                    return WebBridgeCodes.wechatPayAuthFailed;
                }
                if (WechatManager.INSTANCE.getInstance().getWXAppSupportAPI() >= 620889344) {
                    WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
                    req.businessType = "wxpayScoreEnable";
                    // The token is appended to the query exactly as received. Success only means
                    // the request was sent; completion arrives in onResp.
                    req.query = "apply_permissions_token=" + appWeChatPayRequest.getToken();
                    req.extInfo = "{\"miniProgramType\": 0}";
                    WechatManager.INSTANCE.getInstance().sendReq(req);
                } else {
                    return WebBridgeCodes.wechatVersionTooLow;
                }
                return BridgeResponses.successResponse;
            }
        });
        //微信支付功能
        bridgeHandlers.put("appWechatPay", new BridgeMethodCallback<AppWechatPayRequest>() {
            @Override
            public BaseBridgeResponse process(AppWechatPayRequest appWeChatPayRequest) {
                // One payment at a time: while payReady is false, a second call gets
                // orderAlreadyPaying. The payment starts on handler's thread, and payCallback ends
                // the wait.
                if (!payReady) {
                    return WebBridgeCodes.orderAlreadyPaying;
                }
                payReady = false;
                payResult = null;
                try {
                    handler.post(() -> {
                        // Copies each signed field from the page request into WeChat's pay message
                        // unchanged. The fail-hint string goes to lifecycleHelper together with
                        // payCallback.
                        WechatPayMsg payRequest = new WechatPayMsg();
                        payRequest.setPartnerId(appWeChatPayRequest.getPartnerId());
                        payRequest.setPrepayId(appWeChatPayRequest.getPrepayId());
                        payRequest.setAppId(appWeChatPayRequest.getAppId());
                        payRequest.setPackageValue(appWeChatPayRequest.getPackage());
                        payRequest.setNonceStr(appWeChatPayRequest.getNonceStr());
                        payRequest.setTimeStamp(appWeChatPayRequest.getTimestamp());
                        payRequest.setSign(appWeChatPayRequest.getSign());
                        lifecycleHelper.startPay(new PayRequest<>(payRequest), getContext().getString(R.string.ry_pay_wechat_call_fail_hint), payCallback);
                    });
                    while (!payReady) {
                        Thread.sleep(1000);
                    }
                    return payResult;
                } catch (Exception e) {
                    RyLog.e("error h5 do pay .", e);
                } finally {
                    payReady = true;
                }
                return BridgeResponses.unknownErrorResponse;
            }

            @Override
            public boolean isSyncCall() {
                return false;
            }
        });

        // Launches a mini program from the page's path, id (empty when missing) and type, then
        // reports success without waiting.
        bridgeHandlers.put("toMiniProgram", new BridgeMethodCallback<ToMiniProgramRequest>() {
            @Override
            public BaseBridgeResponse process(ToMiniProgramRequest toMiniProgramRequest) {
                //微信小程序跳转
                AppNavigator.launchMiniProgram(toMiniProgramRequest.getPath(), NullPointUtils.isEmpty(toMiniProgramRequest.getId()) ? "" : toMiniProgramRequest.getId(), toMiniProgramRequest.getMiniProgramType());
                return BridgeResponses.successResponse;
            }
        });
        //微信端分享功能
        bridgeHandlers.put("shareWeChat", new BridgeMethodCallback<ShareWeChatRequest>() {
            @Override
            public BaseBridgeResponse process(ShareWeChatRequest shareWeChatRequest) {
                // Sharing finishes asynchronously, so success here only means the share was
                // started.
                shareToWeChat(shareWeChatRequest);
                return BridgeResponses.successResponse;
            }
        });
        //h5保存图片到本地功能
        bridgeHandlers.put("saveImageToAlbum", new BridgeMethodCallback<SaveImageToAlbumRequest>() {
            @Override
            public BaseBridgeResponse process(SaveImageToAlbumRequest saveImageToAlbumRequest) {
                // The save goes through setTitleText, which handles both web URLs and data:image
                // strings.
                setTitleText(saveImageToAlbumRequest.getImageURL());
                return BridgeResponses.successResponse;
            }
        });
        //状态栏高度
        bridgeHandlers.put("getStatusBarHeight", new BridgeMethodCallback<Object>() {
            @Override
            public BaseBridgeResponse process(Object data) {
                GetStatusBarHeightRequest getStatusBarHeightRequest = new GetStatusBarHeightRequest();
                // Converts the status-bar height from pixels to dp for the page. getContext() must
                // be an Activity.
                getStatusBarHeightRequest.setStatusBarHeight(DensityUtils.pxToDp(getContext(), ImmersionBar.getStatusBarHeight(((Activity) getContext()))));
                return new BaseBridgeResponse<>(0, "", getStatusBarHeightRequest);
            }
        });
        //代开一个新的原生页面,类全路径进行调起
        bridgeHandlers.put("openNativeView", new BridgeMethodCallback<OpenNativeViewRequest>() {
            @Override
            public BaseBridgeResponse process(OpenNativeViewRequest data) {
                try {
                    // Loads the class named by the page and starts it as an activity. An unknown
                    // name is only logged, and the page still receives success.
                    Class<?> aClass = Class.forName(data.getAndroid());
                    getContext().startActivity(new Intent(getContext(), aClass));
                } catch (ClassNotFoundException e) {
                    RyLog.e(e.toString());
                }
                return BridgeResponses.successResponse;
            }
        });

        bridgeHandlers.put("captureWebViewSnapshot", new BridgeMethodCallback<Object>() {
            @Override
            public BaseBridgeResponse process(Object data) {
                snapshotReady = false;
                snapshotResult = null;
                try {
                    // Captures the WebView on handler's thread, shrinks it, and uploads it. The
                    // uploadSnapshot callbacks then set snapshotResult and snapshotReady.
                    handler.post(() -> {
                        Bitmap webViewBitmap = getWebViewBitmap();
                        // Scales each side to 80 percent, with the fraction truncated: a 1080x1920
                        // capture becomes 864x1536, compressed at quality 100.
                        uploadSnapshot(ImageHelper.compressBitmap(webViewBitmap, (int) (webViewBitmap.getWidth() * 0.8), (int) (webViewBitmap.getHeight() * 0.8), 100));
                    });
                    while (!snapshotReady) {
                        Thread.sleep(1000);
                    }
                    return snapshotResult;
                } catch (Exception e) {
                    RyLog.e("error h5 do captureWebViewSnapshot .", e);
                } finally {
                    snapshotReady = true;
                }
                return BridgeResponses.unknownErrorResponse;
            }

            @Override
            public boolean isSyncCall() {
                return false;
            }
        });


        //返回一个测试结果
        bridgeHandlers.put("testResult", new BridgeMethodCallback<TestResultRequest>() {
            @Override
            public BaseBridgeResponse process(TestResultRequest resultRequest) {
                // A result code of 1 for a logged-in user clears needFaceIdentification. The flag
                // is only changed and saved when it was set.
                if (resultRequest.getResultCode() == 1 && getUserInfo().isLoggedIn()) {
                    UserResponse userResponse = getUserInfo().getUser();
                    if (userResponse.isNeedFaceIdentification()) {
                        userResponse.setNeedFaceIdentification(false);
                        // Saved through the user manager so later reads of the user see the
                        // cleared flag.
                        AppRegistry.getConfig().getUserManager().saveUser(userResponse);
                    }
                }
                // Stored for goBack. A click applies the same routing for every scenarioType, and
                // after a pass it also finishes this page once the main screen opens.
                resultCode = resultRequest.getResultCode();
                if (resultRequest.isClick()) {
                    if (resultCode == 1) {
                        getContext().startActivity(DriverHomePresenter.launcher.getMainIntent(getContext()));
                        finishPage();
                    } else {
                        if (canGoBack()) {
                            startVideoAuth();
                        } else {
                            if (scenarioType == 1) {
                                EventBus.getDefault().post(new LogoutEvent());
                            }
                            finishPage();
                        }
                    }
                }
                return BridgeResponses.successResponse;
            }
        });
        //向H5提供替换参数对象
        bridgeHandlers.put("getReplaceParamObject", new BridgeMethodCallback<Object>() {
            @Override
            public BaseBridgeResponse process(Object data) {
                return new BaseBridgeResponse<>(0, "", new GetReplaceParamObjectRequest());
            }
        });

    }


    /**
     * Maps the pay outcome to a bridge response and ends the appWechatPay wait: RESULT_OK becomes
     * success, RESULT_CANCEL becomes payCancelled, and any other code becomes payFailed.
     */
    private PayCallback payCallback = new PayCallback() {
        @Override
        public void onResult(PayResult result) {
            payReady = true;

            switch (result.getResultCode()) {
                case RESULT_OK:
                    payResult = BridgeResponses.successResponse;
                    break;
                case RESULT_CANCEL:
                    payResult = WebBridgeCodes.payCancelled;
                    break;
                default:
                    payResult = WebBridgeCodes.payFailed;
                    break;
            }
        }

    };

    /**
     * A refresh ends any photograph wait with photoCancelled.
     */
    @Override
    public void onRefresh() {
        photographReady = true;
        photoResult = WebBridgeCodes.photoCancelled;
    }


    /**
     * Writes the bitmap to a file and uploads it with the current uploadPolicy. Both outcomes set
     * snapshotResult and snapshotReady, which ends the snapshot wait. If the save produces no
     * file, no upload starts.
     */
    private void uploadSnapshot(Bitmap bitmap) {
        String filePath = ImageHelper.saveBitmap(getContext(), bitmap);
        if (new File(filePath).isFile()) {
            new OssImageUploader(getContext())
                    .uploadWithReferer(filePath, uploadPolicy, new OssImageUploader.UploadCallback() {
                        @Override
                        public void onStart() {
                            getView().setLoading(true);
                        }

                        @Override
                        public void onError(String error) {
                            snapshotReady = true;
                            // requestUploadPolicy runs before the failure is stored, so the next
                            // upload can use whatever policy it fetches.
                            requestUploadPolicy();
                            getView().hideLoading();
                            snapshotResult = WebBridgeCodes.imageUploadFailed;
                        }

                        @Override
                        public void onSuccess(ArrayList<String> result) {
                            snapshotReady = true;
                            getView().hideLoading();
                            // An empty URL list also counts as a failed upload.
                            if (!NullPointUtils.isEmpty(result)) {
                                snapshotResult = new BaseBridgeResponse<>(0, "", result.get(0));
                            } else {
                                snapshotResult = WebBridgeCodes.imageUploadFailed;
                            }
                        }
                    });
        }
    }


    /**
     * Uploads the picked photo and ends the photograph wait with the first returned URL. An error
     * or an empty result gives imageUploadFailed instead, and the error path also calls
     * requestUploadPolicy.
     */
    private void uploadImage(String select) {
        new OssImageUploader(getContext())
                .uploadWithReferer(select, uploadPolicy, new OssImageUploader.UploadCallback() {
                    @Override
                    public void onStart() {
                        getView().setLoading(true);
                    }

                    @Override
                    public void onError(String error) {
                        requestUploadPolicy();
                        getView().hideLoading();
                        photoResult = WebBridgeCodes.imageUploadFailed;
                        photographReady = true;
                    }

                    @Override
                    public void onSuccess(ArrayList<String> result) {
                        getView().hideLoading();
                        if (!NullPointUtils.isEmpty(result)) {
                            photoResult = new BaseBridgeResponse<>(0, "", result.get(0));
                        } else {
                            photoResult = WebBridgeCodes.imageUploadFailed;
                            ToastUtils.toast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                        }
                        // The flag is set last so the waiting handler reads the final photoResult.
                        photographReady = true;
                    }
                });
    }

    /**
     * Shares a web page to scene 0 (chat) or 1 (moments), as chosen in shareToWeChat. A data:image
     * thumbnail is decoded inline, and if decoding throws the share goes out with a null thumb.
     * Any other image string is loaded through Glide, with the logo as fallback.
     */
    private void shareWebPage(ShareWeChatRequest shareWeChatRequest, int scene) {
        WechatShareWebPages wechatShareWebPages = new WechatShareWebPages();
        wechatShareWebPages.setUrl(shareWeChatRequest.getShareUrl());
        wechatShareWebPages.setTitle(shareWeChatRequest.getShareTitle());
        wechatShareWebPages.setDescription(shareWeChatRequest.getShareDescription());
        wechatShareWebPages.setScene(scene);
        // The limit is passed to the share library as given.
        wechatShareWebPages.setSizeLimit(30L);
        if (shareWeChatRequest.getShareImg().startsWith("data:image")) {
            Bitmap bitmap = null;
            try {
                String imgString = shareWeChatRequest.getShareImg().substring(shareWeChatRequest.getShareImg().indexOf(",") + 1);
                byte[] decode = Base64.decode(imgString, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);

            } catch (Exception e) {
                RyLog.e("" + e.toString());
            }
            wechatShareWebPages.setThumb(bitmap);
            // Sent at once, because the inline thumbnail needs no loading.
            ShareUtils.INSTANCE.requestShare(new ShareRequest<>(wechatShareWebPages), null);
        } else {
            Object shareImg = ImageHelper.toGlideUrl(shareWeChatRequest.getShareImg());
            Glide.with(getContext()).asBitmap().load(shareImg == null ? shareWeChatRequest.getShareImg() : shareImg).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Bitmap copy = Bitmap.createBitmap(resource);
                    wechatShareWebPages.setThumb(copy);
                    ShareUtils.INSTANCE.requestShare(new ShareRequest<>(wechatShareWebPages), null);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    //没有图片进行一个默认值
                    Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ry_user_login_logo);
                    wechatShareWebPages.setThumb(bitmap);
                    ShareUtils.INSTANCE.requestShare(new ShareRequest<>(wechatShareWebPages), null);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }

    /**
     * 图片分享,目前只支持微信分享
     */
    private void shareImage(Bitmap bitmap, String scene) {
        // The same bitmap is used as both the image and the thumbnail.
        WechatShareImage shareImage = new WechatShareImage();
        shareImage.setBitmap(bitmap);
        shareImage.setThumb(bitmap);
        //限制大小
        shareImage.setSizeLimit(50L);
        // A scene other than WXSceneSession or WXSceneTimeline leaves the scene at
        // WechatShareImage's default.
        if (scene.equals("WXSceneSession")) {
            //分享到微信
            shareImage.setScene(0);
        } else if (scene.equals("WXSceneTimeline")) {
            //分享到朋友圈
            shareImage.setScene(1);
        }
        ShareUtils.INSTANCE.requestShare(new ShareRequest<>(shareImage), null);
    }

    private void startVideoAuth() {
        // Builds the video-auth request by scenario. Scenario 1 takes the reason and reason type
        // from the logged-in user, leaving them unset when logged out. Scenario 2 sends reason
        // type 4 and scenario 3 sends reason type 0. Other values set no reason. VideoAuthCallback
        // then opens the returned page or finishes this one.
        VideoAuthUrlRequest request = new VideoAuthUrlRequest();
        switch (scenarioType) {
            case 1:
                if (getUserInfo().isLoggedIn()) {
                    UserResponse user = getUserInfo().getUser();
                    request.setReason(user.getFaceIdentificationReason());
                    request.setReasonType(user.getFaceIdentificationReasonType());
                }
                break;
            case 2:
                request.setReason("");
                request.setReasonType(4);
                break;
            case 3:
                request.setReason("");
                request.setReasonType(0);
                break;
        }
        // The scenario is sent as is, including -1 when the page was not started by
        // createScenarioIntent.
        request.setScenarioType(scenarioType);
        (new VideoAuthUrlProtocol()).request(request, new VideoAuthCallback(this));
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the presenter.
     * Bridge handlers post their UI work to it from their own thread.
     */
    private Handler handler = new Handler();
    /**
     * Package-visible so VideoAuthCallback can read it. It is -1 until onViewCreated reads
     * KEY_SCENARIO_TYPE, and only positive values switch goBack to scenario handling.
     */
    int scenarioType = -1;

    /**
     * Runs WeChat pay for appWechatPay and holds its dialogs and toasts. onPause mutes the toasts,
     * onResume unmutes them, and onDestroy dismisses the dialogs.
     */
    private PayDialogHelper lifecycleHelper = new PayDialogHelper(getContext());
    /**
     * Answers the pending upload callback with null so WebView ends that request. uploadCallback
     * is checked first, and at most one callback is reset per call.
     */
    private void resetFileCallbacks() {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        } else if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(null);
            uploadCallbackArray = null;
        }
    }

    /**
     * Last result code from testResult. A value of 1 makes goBack open the main screen instead of
     * restarting video auth.
     */
    private int resultCode = 0;

    /**
     * Appends an encrypted token to the url. The plain text joins a random number, the driver's id
     * number (empty when there is no driver info) and the Unix time in seconds with underscores,
     * for example 4821_<id>_<seconds>. nextInt(9000) gives 0 to 8999, so the 1000 offset yields a
     * four-digit 1000 to 9999.
     */
    private String buildUrlWithAuth(String originUrl) {
        RegisterInfo registerInfo = getGlobalConfig().getDriverInfo();
        String idCardNumber = !NullPointUtils.isEmpty(registerInfo) ? registerInfo.getIdCardNum() : "";

        Random random = new Random();
        int randomN = 1000 + random.nextInt(9000);
        long timestamp = System.currentTimeMillis() / 1000;
        String plainText = randomN + "_" + idCardNumber + "_" + timestamp;
        String encrypted = DesEncryptor.instance.encryptDes(plainText, "");
        return originUrl + "" + encrypted;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ScanResultEvent event) {
        scanReady = true;
        scanResult = new BaseBridgeResponse<>(0, "", event.getResult());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RefreshTokenEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //执行javascript
            getView().getWebView().evaluateJavascript("javascript:refreshToken" + "('" + event.getAuthorization() + "')", null);
        }
    }

    /**
     * Copies the drawing cache before disabling it, because turning the cache off releases the
     * cached bitmap. It is called from the snapshot handler's posted block on handler's thread.
     */
    public Bitmap getWebViewBitmap() {
        WebView webView = getView().getWebView();
        webView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(webView.getDrawingCache());
        webView.setDrawingCacheEnabled(false);
        return bitmap;
    }


}
