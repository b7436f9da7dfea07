/*
 * Drives the page that changes the bound phone number. onViewCreated closes the page for
 * logged-out users; otherwise it shows the current mobile and disables confirm. onNewPhoneChanged
 * keeps verifyState in step with the typed number, and a valid number enables the code button and
 * becomes the target. showVerifyCodeDialog asks for a captcha and then requests a verification
 * code for that number; on success it enables confirm and starts a 60-second countdown, which
 * countdownHandler drives through updateCountdown. submitCredentials sends the code with the old
 * and new mobiles, and ChangePhoneCallback closes the page on success.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.ChangePhoneRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetVerificationCodeRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.ChangePhoneProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetVerificationCodeProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.VerifyCodeDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.ScheduleState;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.AccountPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ResultView;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;

/**
 * 修改绑定手机号
 */
public class ChangePhonePresenter extends PermissionPresenter<ResultView>
        implements AccountPresenter {
    /**
     * 验证码状态
     */
    private ScheduleState verifyState = new ScheduleState();
    /**
     * 用户电话
     */
    private String mobile = "";

    /**
     * Each message 1 moves the countdown one step, and updateCountdown queues the next message, so
     * one tick runs per second until the duration reaches 0. The handler is bound to the looper of
     * the thread that creates the presenter.
     */
    private Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                updateCountdown(true);
            }
            return true;
        }
    });


    public ChangePhonePresenter(@NonNull HostContext context, BaseDialogView dialogView) {
        super(context, dialogView);
    }

    /**
     * There are three cases. At 0 with a valid number, the button is enabled with the hint text;
     * at 0 without one, it is disabled. Above 0 with next true, the duration drops by one and is
     * shown as text, so 60 becomes "59" and the next tick is queued 1 second later. With next
     * false and time left, nothing changes, so typing never speeds up the countdown.
     */
    private void updateCountdown(boolean next) {
        if (verifyState.isEnabled() && verifyState.getDuration() == 0L) {
            getView().setGetCodeText(true, getContext().getString(R.string.ry_user_get_ver_code_hint));
        } else if (verifyState.getDuration() == 0L) {
            getView().setGetCodeText(false, getContext().getString(R.string.ry_user_get_ver_code_hint));
        } else if (next) {
            verifyState.setDuration(verifyState.getDuration() - 1);
            getView().setGetCodeText(false, String.valueOf(verifyState.getDuration()));
            // Pending ticks are removed first so at most one stays queued; without this, a new
            // code restarting at 60 would run two countdowns side by side.
            countdownHandler.removeMessages(1);
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void submitCredentials(String verifyCode, String newPhone) {
        ChangePhoneRequest request = new ChangePhoneRequest();
        request.setValidateCode(verifyCode);
        request.setOldMobile(mobile);
        // The value passed as newPhone goes out as the new mobile. The old mobile is the logged-in
        // one read in onViewCreated.
        request.setNewMobile(newPhone);
        new ChangePhoneProtocol().request(request, new ChangePhoneCallback(this));
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        // A logged-out user is sent away before mobile is read, so mobile stays an empty string
        // only on a page that is already finishing.
        if (!getUserInfo().isLogin()) {
            finishPage();
            return;
        }

        mobile = getUserInfo().getUser().getMobile();
        getView().showOldPhone(mobile);

        // With next false this only sets the button when the duration is 0 and never starts a
        // tick.
        updateCountdown(false);
        getView().setConfirmEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping queued ticks stops the handler from calling into the view after the page is
        // gone.
        countdownHandler.removeMessages(1);
    }

    @Override
    public void showVerifyCodeDialog() {
        // The dialog and the code request both use the number last accepted by onNewPhoneChanged.
        VerifyCodeDialog dialog = new VerifyCodeDialog(getContext(), verifyState.getText());
        dialog.setVerifyListener(new VerifyCodeDialog.OnVerifyListener() {
            @Override
            public void onVerify(String captchaCode, String captchaId) {
                GetVerificationCodeRequest verifyCodeRequest = new GetVerificationCodeRequest();
                verifyCodeRequest.setCaptchaId(captchaId);
                verifyCodeRequest.setCaptchaCode(captchaCode);
                verifyCodeRequest.setPhone(verifyState.getText());
                new GetVerificationCodeProtocol().request(verifyCodeRequest, new ProtocolCallback<BaseJsonResponse<String>>() {
                    @Override
                    public void onError(ErrorMsg error) {
                        super.onError(error);
                        dialog.setErrorMsg(error.getErrMsg());
                        // On error the countdown is reset to 0 and the button is refreshed at
                        // once, so the user can ask again right away if the number is still valid.
                        verifyState.setDuration(0);
                        updateCountdown(true);
                    }

                    @Override
                    public void onSuccess(BaseJsonResponse<String> response) {
                        ToastUtils.toastInCenter(response.getResult());
                        getView().setConfirmEnabled(true);

                        // 60 is the wait in seconds: updateCountdown(true) shows "59" immediately
                        // and queues the next tick.
                        verifyState.setDuration(60);
                        updateCountdown(true);
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    @Override
    public void onNewPhoneChanged(String text) {
        if (DensityUtils.isPhoneNumber(text)) {
            verifyState.setEnabled(true);
            verifyState.setText(text);
            updateCountdown(false);
        } else {
            // Confirm is disabled only when the field moves away from a number that had been
            // accepted, so invalid typing on a fresh page sends no extra view update.
            if (!TextUtils.isEmpty(verifyState.getText()) && verifyState.isEnabled()) {
                getView().setConfirmEnabled(false);
            }
            verifyState.setEnabled(false);
            verifyState.setText(null);
            updateCountdown(false);
        }
    }
}
