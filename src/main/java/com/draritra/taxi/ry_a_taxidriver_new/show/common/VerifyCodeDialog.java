/*
 * Shows an image captcha in a centered dialog and hands the typed code plus the captcha id to a
 * listener for checking. Each load creates a new random id, stores it as the current captcha and
 * requests the image for that id. Responses for older ids are dropped, so rapid refreshes do not
 * show a stale picture. The dialog ignores outside taps and the back key and closes only through
 * its close icon or the caller's dismiss. Verification errors are shown through setErrorMsg.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common;

import android.app.Dialog;
import android.content.Context;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.BaseImageRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.BaseImageProtocol;
import com.briroria.draritra.coach.client.lib_img.IImageLoader;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.Random;

public class VerifyCodeDialog extends Dialog {

    private ImageView codeIv;

    private TextView errMsgTv;

    private OnVerifyListener verifyListener;

    /**
     * Id of the most recent captcha request; it changes on every refresh and is sent to onVerify
     * without the "driver" prefix.
     */
    private String captcha;

    /**
     * Display width in pixels, or 0 if no window was present; used for the 80% dialog width.
     */
    private int screenWidth;

    public VerifyCodeDialog(Context context, String type) {
        super(context, R.style.ry_dialog_style);
        verifyListener = null;

        DisplayMetrics dm = new DisplayMetrics();
        if (!NullPointUtils.isEmpty(getWindow())) {
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        screenWidth = dm.widthPixels;

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.ry_dialog_ver_code);

        findViewById(R.id.ry_iv_close).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        final RyEditView codeEditView = findViewById(R.id.ry_edt_ver_code);

        codeIv = findViewById(R.id.ry_iv_code);
        codeIv.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                loadCaptcha(type);
            }
        });

        findViewById(R.id.ry_tv_refresh).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                loadCaptcha(type);
            }
        });

        errMsgTv = findViewById(R.id.ry_tv_err_msg);

        findViewById(R.id.ry_btn_confirm).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!NullPointUtils.isEmpty(verifyListener)) {
                    // Passes whatever is typed, possibly empty, together with the id the image was
                    // requested for; checking is left to the listener.
                    verifyListener.onVerify(codeEditView.getText(), captcha);
                }
            }
        });

        setupWindow();
        // The first load happens during construction, so the image request starts before show is
        // called.
        loadCaptcha(type);
    }

    /**
     * Fetches the image loader registered in AppRegistry under a fixed key; the cast fails if a
     * different type is registered there.
     */
    private IImageLoader getImageLoader() {
        return (IImageLoader) AppRegistry.getService("SERVICE_IMAGE_LOADER");
    }

    private void loadCaptcha(String type) {
        final Random rand = new Random();
        StringBuilder sb = new StringBuilder();
        // Builds eleven random digits, each 0 to 9, so an id such as 04719283650 may begin with
        // zero; it is kept as a string.
        for (int i = 0; i < 11; i++) {
            sb.append(rand.nextInt(10));
        }

        final String id = sb.toString();
        captcha = id;

        BaseImageRequest request = new BaseImageRequest();
        request.setCaptchaId("driver" + captcha);

        new BaseImageProtocol().request(request, new ProtocolCallback<BaseJsonResponse<String>>() {
            @Override
            public void onSuccess(BaseJsonResponse<String> response) {
                // The callback captured its own id. If a refresh has replaced captcha since then,
                // this response belongs to an older image and is ignored.
                if (!id.equals(captcha)) {
                    return;
                }
                // The result holds the image as Base64 text, and the decoded bytes go straight to
                // the image loader.
                byte[] result = Base64.decode(response.getResult(), Base64.DEFAULT);

                //通过byte数组加载验证码图片
                getImageLoader().with().load(result).into(codeIv);
            }
        });
    }

    private void setupWindow() {
        // 设置窗口属性
        Window window = getWindow();
        if (!NullPointUtils.isEmpty(window)) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Sets the width to 80% of the screen, so 1080 px gives 864 px.
            params.width = (int) ((double) screenWidth * 0.8);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.alpha = 1f;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.ry_dialog_center_anim);
        }
        // Both are disabled, so only the close icon or a caller's dismiss removes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setVerifyListener(OnVerifyListener verifyListener) {
        this.verifyListener = verifyListener;
    }

    public void setErrorMsg(String errorMsg) {
        errMsgTv.setText(errorMsg);
    }

    public interface OnVerifyListener {

        void onVerify(String verifyCode, String captcha);
    }
}
