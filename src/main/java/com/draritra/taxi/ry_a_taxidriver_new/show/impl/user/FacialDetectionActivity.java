/*
 * Runs a front-camera face check with OpenCV and hands the outcome to a result screen. Each
 * onResume initialises OpenCV and asks for camera permission; on grant it starts a 60 s timer,
 * loads the face cascade and enables the camera, while onCreate has already fetched an upload
 * policy. onCameraFrame detects faces on every frame and judges the result on every fifth frame.
 * After three judged frames in a row show exactly one well-placed face, it stops processing,
 * uploads the frame and sends its URL to the face-check service. Upload failures, service replies
 * and the timeout all go through finishWithResult.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.ImageHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LogoutEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.FaceCheckRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.UpLoadPolicyRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.FaceCheckResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UpLoadPolicyResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.FaceCheckProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.UpLoadPolicyProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.OssImageUploader;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.TopView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.FacialResultPresenter;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import framework.mobile.app.core.listener.OnSingleClickListener;

import org.greenrobot.eventbus.EventBus;
import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.CameraBridgeViewBase;
import org.opencv.android.JavaCamera2View;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfRect;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.opencv.objdetect.CascadeClassifier;
import org.opencv.objdetect.Objdetect;

public class FacialDetectionActivity extends RyBaseActivity implements CameraBridgeViewBase.CvCameraViewListener2 {
    private static final String TAG = "FacialDetectionActivity";

    /**
     * Intent extra keys written by createIntentWithAppearance and read back in onCreate.
     */
    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String KEY_IS_TO_CAR_APPEARANCE = "KEY_IS_TO_CAR_APPEARANCE";
    /**
     * Filled asynchronously by requestUploadPolicy and passed to the uploader; stays null until
     * that reply arrives, or for good if the user is not logged in.
     */
    private UpLoadPolicyResponse uploadPolicy;

    /**
     * These hold the empty Mats made in onCameraViewStarted, are replaced by each frame's own Mats
     * in onCameraFrame, and are released in onCameraViewStopped.
     */
    private Mat grayMat;
    private Mat rgbaMat;
    private Mat grayFrame;

    private JavaCamera2View cameraView;
    private TextView promptText;//文字提示
    private ImageView previewImage;//预览的图片
    private CountDownTimer faceTimer;//人脸识别定时器

    /**
     * Minimum face size in pixels for detectMultiScale; 0 means not yet computed from a frame.
     */
    private int minFaceSize = 0;
    /**
     * Set only by the timer's onFinish; once true, a passing face can no longer start
     * verification.
     */
    private boolean timeout;
    /**
     * Once true, onCameraFrame returns at once, so only one upload runs per activity instance;
     * nothing in this class sets it back to false.
     */
    private boolean verifying = false;
    private CascadeClassifier cascadeClassifier;
    /**
     * 1, 2 or 3 pick the reason sent in checkFace; 1 also posts a LogoutEvent whenever the user
     * backs out or denies the camera.
     */
    private int scenarioType = 1;
    private boolean toCarAppearance = false;
    /**
     * Called directly from onResume with SUCCESS or INIT_FAILED, not by an OpenCV Manager service.
     */
    private final BaseLoaderCallback loaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case BaseLoaderCallback.SUCCESS: {
                    RyLog.i(TAG, "OpenCV loaded successfully");
                    // The timer starts before the cascade loads, so the file copy in loadCascade
                    // counts against the 60 s limit.
                    XXPermissions.with(getContext())
                            .permission(Manifest.permission.CAMERA)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                    if (allGranted) {
                                        startTimer();
                                        loadCascade();
                                        cameraView.enableView();
                                    }
                                }

                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                                    ToastUtils.toastInCenter(getString(R.string.ry_core_camera_permission_fail_hint));
                                    // In scenario 1 a denied camera permission logs the user out
                                    // before the page closes.
                                    if (scenarioType == 1) {
                                        EventBus.getDefault().post(new LogoutEvent());
                                    }
                                    FacialDetectionActivity.this.finishPage();
                                }
                            });
                    cameraView.setCameraPermissionGranted();
                }
                break;
                default:
                    // INIT_FAILED and any other status are left to the base callback's handling.
                    super.onManagerConnected(status);
                    break;
            }
        }
    };
    /**
     * Counts frames since the last judged frame; onCameraFrame judges a frame when this reaches 5
     * and then resets it.
     */
    private int frameCount = 0;
    /**
     * Consecutive judged frames that passed every size and position check; any failed check sets
     * it back to 0.
     */
    private int stableFrames = 0;

    /**
     * Same as createIntentWithAppearance with the flag false.
     */
    public static Intent createIntent(Context context, int scenarioType) {
        return createIntentWithAppearance(context, scenarioType, false);
    }

    public static Intent createIntentWithAppearance(Context context, int scenarioType, Boolean isToCarAppearance) {
        Intent intent = new Intent(context, FacialDetectionActivity.class);
        intent.putExtra(KEY_TYPE, scenarioType);
        intent.putExtra(KEY_IS_TO_CAR_APPEARANCE, isToCarAppearance);
        return intent;
    }

    @Override
    public void initDelegate() {
    }

    /**
     * CascadeClassifier takes a file path, so the raw resource is first copied into the app's
     * private "cascade" directory; each camera grant repeats the copy and overwrites the file. If
     * anything throws, cascadeClassifier keeps its earlier value (null on first run), detection is
     * skipped, every judged frame shows no face, and the 60 s timer ends the page.
     */
    private void loadCascade() {
        try {
            // 加载人脸检测模型
            InputStream is = getResources().openRawResource(R.raw.lbpcascade_frontalface_improved);
            File cascadeDir = getDir("cascade", Context.MODE_PRIVATE);
            File cascadeFile = new File(cascadeDir, "lbpcascade_frontalface_improved.xml");
            FileOutputStream os = new FileOutputStream(cascadeFile);

            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            is.close();
            os.close();

            cascadeClassifier = new CascadeClassifier(cascadeFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a 3x3 Gaussian blur; with sigmaX 0 OpenCV derives sigma from the kernel size. The
     * caller owns the returned Mat, and onCameraFrame releases it.
     */
    private Mat blur(Mat gray) {
        Mat blurMat = new Mat();
        int blurSize = 3;
        Size size = new Size(blurSize, blurSize);
        double sigmaX = 0;
        Imgproc.GaussianBlur(gray, blurMat, size, sigmaX);
        return blurMat;
    }


    /**
     * Saves the bitmap, uploads it with uploadPolicy, and passes the first returned URL to
     * checkFace. A failed save, a failed upload or an empty URL list each finish at once with new
     * FaceCheckResponse(true), without calling the face-check service.
     */
    private void uploadImage(Bitmap bitmap) {
        String saveImagePath = ImageHelper.saveBitmap(this, bitmap);
        if (saveImagePath != null) {
            OssImageUploader ossImageUploader = new OssImageUploader(this);
            ossImageUploader.uploadWithReferer(saveImagePath, uploadPolicy, new OssImageUploader.UploadCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ArrayList<String> urls) {
                    RyLog.i(TAG, "oss图片地址：" + urls);
                    if (!NullPointUtils.isEmpty(urls)) {
                        checkFace(urls.get(0));
                    } else {
                        finishWithResult(new FaceCheckResponse(true));
                    }
                }

                @Override
                public void onError(String error) {
                    RyLog.e(TAG, "oss图片上传失败：" + error);
                    finishWithResult(new FaceCheckResponse(true));
                }
            });
        } else {
            finishWithResult(new FaceCheckResponse(true));
        }
    }

    /**
     * 开启60s超时计时器
     */
    private void startTimer() {
        // Drops the earlier timer so repeated resumes do not leave several countdowns running.
        if (faceTimer != null) {
            faceTimer.cancel();
        }
        // 60 000 ms in total with 1 000 ms ticks; only onFinish does anything.
        faceTimer = new CountDownTimer((60 * 1000), 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Set before finishing so that a frame judged during the same period cannot start
                // an upload.
                timeout = true;
                finishWithResult(new FaceCheckResponse(true));
            }
        };
        faceTimer.start();
    }

    /**
     * The phone number is sent whenever a user is stored. Scenario 1 uses the reason and reason
     * type saved on the user, scenario 2 sends type 4 and scenario 3 sends type 0. Any other
     * scenario value sends no reason.
     */
    private void checkFace(String imgUrl) {
        UserResponse user = AppRegistry.getConfig().getUserManager().getUser();
        FaceCheckRequest request = new FaceCheckRequest();
        if (user != null) {
            request.setDriverPhone(user.getMobile());
        }
        switch (scenarioType) {
            case 1:
                if (user != null) {
                    request.setReason(user.getFaceIdentificationReason());
                    request.setReasonType(user.getFaceIdentificationReasonType());
                }
                break;
            case 2:
                request.setReason("扫码绑车");
                request.setReasonType(4);
                break;
            case 3:
                request.setReason("采集信息");
                request.setReasonType(0);
                break;
        }
        request.setImgUrl(imgUrl);
        request.setPicTime(DateUtils.nowString());
        request.setScenarioType(scenarioType);

        new FaceCheckProtocol().request(request, new ProtocolCallback<BaseJsonResponse<FaceCheckResponse>>() {
            @Override
            public void onSuccess(BaseJsonResponse<FaceCheckResponse> response) {
                // A scenarioTypeResult of 1 clears the user's needFaceIdentification flag and
                // saves the user, but only when the flag was set. The result goes to the next
                // screen either way.
                if (response.getResult().getScenarioTypeResult() == 1) {
                    if (user != null) {
                        if (user.isNeedFaceIdentification()) {
                            user.setNeedFaceIdentification(false);
                            AppRegistry.getConfig().getUserManager().saveUser(user);
                        }
                    }
                }
                finishWithResult(response.getResult());
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                super.onError(errorMsg);
                RyLog.e(TAG, "人脸验证失败：" + errorMsg.getErrMsg());
                FaceCheckResponse faceCheckResponse = new FaceCheckResponse(true);
                // Only error code 2630 passes the server message on to the result screen; every
                // other error sends a FaceCheckResponse(true) with no message.
                if (errorMsg.getErrCode() == 2630) {
                    faceCheckResponse.setErrorMsg(errorMsg.getErrMsg());
                }
                finishWithResult(faceCheckResponse);
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        });
    }

    /**
     * Network callbacks are not cancelled in onDestroy and can return after the activity is gone.
     * The isDestroyed check stops them from opening the result screen a second time.
     */
    private void finishWithResult(FaceCheckResponse response) {
        if (!isDestroyed()) {
            startActivity(FacialResultPresenter.Navigator.createResultIntent(getContext(), response, scenarioType, toCarAppearance));
            finishPage();
        }
    }

    /**
     * Posted to the main looper because OpenCV delivers camera frames off the UI thread, and views
     * may only be changed on the UI thread.
     */
    private void showPrompt(String prompt) {
        new Handler(Looper.getMainLooper()).post(() -> promptText.setText(prompt));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_user_activity_facial_detection);

        // Without extras the defaults are scenario 1 and no car-appearance step.
        Intent intent = getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            scenarioType = intent.getIntExtra(KEY_TYPE, 1);
            toCarAppearance = intent.getBooleanExtra(KEY_IS_TO_CAR_APPEARANCE, false);
        }
        TopView topView = findViewById(R.id.ry_top_title);
        topView.setTitle(getString(R.string.ry_user_title_face_identification_hint));
        topView.setleftIvResource(R.drawable.ry_ic_back);
        topView.setLeftIvListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The back arrow logs out in scenario 1, the same as the hardware back key and a
                // permission denial.
                if (scenarioType == 1) {
                    EventBus.getDefault().post(new LogoutEvent());
                }
                FacialDetectionActivity.this.finishPage();
            }
        });

        cameraView = findViewById(R.id.ry_camera_view);
        // Also called in loaderCallback after the permission request.
        cameraView.setCameraPermissionGranted();
        cameraView.setCameraIndex(CameraBridgeViewBase.CAMERA_ID_FRONT);
        cameraView.setCvCameraViewListener(this);

        previewImage = findViewById(R.id.ry_iv_img);
        promptText = findViewById(R.id.ry_tv_prompt);
        requestUploadPolicy();
    }

    /**
     * Returns early when no user is logged in, so uploadPolicy stays null.
     */
    protected void requestUploadPolicy() {
        if (!AppRegistry.getConfig().getUserManager().isLogin()) {
            return;
        }
        UpLoadPolicyRequest request = new UpLoadPolicyRequest();
        request.setFaceSubDir();
        new UpLoadPolicyProtocol().request(request, new ProtocolCallback<BaseJsonResponse<UpLoadPolicyResponse>>() {
            @Override
            public void onSuccess(BaseJsonResponse<UpLoadPolicyResponse> response) {
                uploadPolicy = response.getResult();
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        });
    }

    @Override
    public void onCameraViewStopped() {
        if (grayFrame != null) {
            grayFrame.release();
        }
        this.grayFrame = null;
        grayMat.release();
        rgbaMat.release();
    }

    @Override
    public void onCameraViewStarted(int width, int height) {
        // Made here so onCameraViewStopped has Mats to release even if no frame ever arrived.
        grayMat = new Mat();
        rgbaMat = new Mat();
    }

    @Override
    public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
        // Returning null means the camera view draws nothing itself; the preview is shown through
        // previewImage.
        if (verifying) {
            return null;
        }
        rgbaMat = inputFrame.rgba();
        grayMat = inputFrame.gray();
        Mat gray = blur(grayMat);
        // In portrait the frame is flipped about the x-axis and then turned 90° clockwise. The
        // colour and gray Mats get the same transform, so face rectangles found in gray match the
        // colour frame's width and height used in the bounds checks.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Core.flip(rgbaMat, rgbaMat, 0);
            Core.rotate(rgbaMat, rgbaMat, Core.ROTATE_90_CLOCKWISE);
            Core.flip(gray, gray, 0);
            Core.rotate(gray, gray, Core.ROTATE_90_CLOCKWISE);
        }

        Imgproc.equalizeHist(gray, gray);
        // A new bitmap is made for each processed frame. It is shown as the preview and is also
        // the image compressed and uploaded once verification starts.
        Bitmap bitmap = Bitmap.createBitmap(rgbaMat.cols(), rgbaMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(rgbaMat, bitmap, true);
        new Handler(Looper.getMainLooper()).post(() -> previewImage.setImageBitmap(bitmap));
        // Computed once as 15 % of gray.rows(), rounded; for example, 640 gives 96. If that rounds to
        // 0 it stays 0 and is recomputed on the next frame.
        if (minFaceSize == 0) {
            float mRelativeFaceSize = gray.rows() * (float) 0.15;
            if (Math.round(mRelativeFaceSize) > 0) {
                minFaceSize = Math.round(mRelativeFaceSize);
            }
        }
        // Scale step 1.05 and 3 neighbours, with minFaceSize as the smallest face and an empty
        // Size for no upper limit. Detection runs on every frame, but only every fifth frame's
        // result is read.
        MatOfRect faces = new MatOfRect();
        if (cascadeClassifier != null) {
            cascadeClassifier.detectMultiScale(gray, faces, 1.05, 3, Objdetect.CASCADE_SCALE_IMAGE, new Size(minFaceSize, minFaceSize), new Size());
        }

        // 每5帧才处理一次检测结果
        frameCount++;
        // Frames 1–4 release the blurred Mat and stop; on frame 5 the counter resets and the
        // result is judged, so judging happens on frames 5, 10, 15 and so on.
        if (frameCount < 5) {
            gray.release();
            return null;
        }
        frameCount = 0;

        Rect[] facesArray = faces.toArray();
        // With no face, or more than one, the stable count restarts.
        if (facesArray.length <= 0) {
            stableFrames = 0;
            showPrompt("没有检测到人脸，请调整光线或角度");
        } else if (facesArray.length > 1) {
            stableFrames = 0;
            showPrompt("请确保没有其他人入镜");
        } else {
            Rect faceRect = facesArray[0];

            // Bounds are fractions of the colour frame. Face height must be 22–55 % of height(); for
            // example, height() = 640 allows 141–352. Left and right edges must lie within 10–90 %
            // of width(). The top must be at least 8 % and the bottom at most 90 % of height(). Any failed
            // check resets stableFrames.
            if (faceRect.height < rgbaMat.height() * 0.22) {
                stableFrames = 0;
                showPrompt("请靠近一点");
            } else if (faceRect.height > rgbaMat.height() * 0.55) {
                stableFrames = 0;
                showPrompt("请远离一点");
            } else if (faceRect.x < rgbaMat.width() * 0.1 || (faceRect.x + faceRect.width) > rgbaMat.width() * 0.9) {
                stableFrames = 0;
                showPrompt("请确保人脸在中间区域");
            } else if (faceRect.y < rgbaMat.height() * 0.08 || (faceRect.y + faceRect.height) > rgbaMat.height() * 0.9) {
                stableFrames = 0;
                showPrompt("请确保人脸在上半部分");
            } else {
                // Passes are counted per judged frame, so three in a row need at least 15 camera
                // frames.
                stableFrames++;
                showPrompt("请保持姿势不变");

                // 连续3次位置合格后才触发验证
                if (stableFrames >= 3 && !timeout) {
                    // The timer is cancelled first so it cannot finish the page while the upload
                    // runs. Setting verifying makes all later frames return at once.
                    if (faceTimer != null) faceTimer.cancel();
                    stableFrames = 0;
                    verifying = true;
                    showPrompt("正在验证身份...");
                    Bitmap compressedBitmap = ImageHelper.compressBitmap(bitmap, 800, 800, 50);
                    uploadImage(compressedBitmap);
                }
            }

        }

        gray.release();
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In scenario 1 the back key posts a LogoutEvent and is then handled as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (scenarioType == 1) {
                EventBus.getDefault().post(new LogoutEvent());
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The camera view is stopped here as well as in onPause; the timer is cancelled only here,
        // so it keeps counting while the page is paused.
        if (cameraView != null) {
            cameraView.disableView();
        }
        if (faceTimer != null) {
            faceTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraView != null) {
            cameraView.disableView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the bundled OpenCV when present and otherwise reports INIT_FAILED (the served OpenCV
        // has no OpenCV Manager to load it asynchronously). On success the permission request
        // repeats on every resume.
        if (!OpenCVLoader.initDebug()) {
            RyLog.d(TAG, "Internal OpenCV library not found.");
            loaderCallback.onManagerConnected(BaseLoaderCallback.INIT_FAILED);
        } else {
            RyLog.d(TAG, "OpenCV library found inside package. Using it!");
            loaderCallback.onManagerConnected(BaseLoaderCallback.SUCCESS);
        }
    }
}
