/*
 * Runs the verification-code login screen. The phone number arrives as the KEY_PHONE intent extra
 * and is kept in countdownState, whose enabled flag and duration drive the get-code button.
 * countdownHandler delivers message 1 once a second to tick that countdown down. A code is
 * requested through a captcha dialog: success starts a 60-second countdown and enables the confirm
 * button, and failure resets the countdown so the button can be used again. submitLogin then sends
 * the phone with the entered code, and LoginResponseCallback completes the login.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetVerificationCodeRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.LoginRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetVerificationCodeProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.LoginProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.VerifyCodeDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.ScheduleState;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.AddressPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.VerifyView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;

public class PhoneLoginPresenter extends PermissionPresenter<VerifyView> implements AddressPresenter {
    /**
     * Holds the phone number as text plus the countdown's enabled flag and remaining seconds;
     * every request that needs the phone reads it from here.
     */
    private ScheduleState countdownState = new ScheduleState();
    // Message 1 advances the verification code countdown by one tick
    private Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                updateCountdown(true);
            }
            // Returns true for every message, so any other what value is consumed without action.
            return true;
        }
    });

    public PhoneLoginPresenter(@NonNull HostContext hostContext, BaseDialogView mBaseView) {
        super(hostContext, mBaseView);
    }

    /**
     * A value of true advances the countdown by one tick. A value of false only refreshes the
     * button when the duration is already 0 and leaves a running countdown untouched. Starting
     * from 60, each tick decrements and shows 59, 58 and so on down to 0. The tick after 0
     * re-enables the button with the hint text, so 0 stays visible for one second.
     */
    private void updateCountdown(boolean value) {
        if (countdownState.isEnabled() && countdownState.getDuration() == 0) {
            getView().setGetCodeText(true, getContext().getString(R.string.ry_user_get_ver_code_hint));
            return;
        }
        // This branch is reached with duration 0 only when countdownState is not enabled: the
        // button shows the hint but stays disabled.
        if (countdownState.getDuration() == 0) {
            getView().setGetCodeText(false, getContext().getString(R.string.ry_user_get_ver_code_hint));
            return;
        }
        if (value) {
            countdownState.setDuration(countdownState.getDuration() - 1);
            getView().setGetCodeText(false, String.valueOf(countdownState.getDuration()));
            // Clearing any queued tick first keeps a single one-second chain running, even when
            // the success callback restarts the countdown while a tick is pending.
            countdownHandler.removeMessages(1);
            countdownHandler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    @Override
    public void onViewCreated(Bundle saveInstanceState, View contentView) {
        super.onViewCreated(saveInstanceState, contentView);
        // The host context must be an Activity for this cast to succeed.
        Intent intent = ((Activity) getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            String phone = intent.getStringExtra("KEY_PHONE");
            if (phone != null) {
                // The masked number is only for display. countdownState keeps the raw value, which
                // is null when the extra is absent.
                getView().showPhone(DensityUtils.maskPhone(phone));
            }
            countdownState.setEnabled(true);
            countdownState.setText(phone);
            updateCountdown(false);
        }
        updateCountdown(false);
        // Confirm stays disabled until a code request succeeds in showVerifyCodeDialog.
        getView().setConfirmEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending tick so the handler stops updating the view once the screen is
        // destroyed.
        countdownHandler.removeMessages(1);
    }

    @Override
    public void submitLogin(String verCode) {
        // An empty code is rejected with a toast and no request is sent.
        if (NullPointUtils.isEmpty(verCode)) {
            ToastUtils.toastInCenter("请输入验证码");
            return;
        }
        LoginRequest request = new LoginRequest();
        request.setLoginType("1");
        // The mobile is the KEY_PHONE extra stored in onViewCreated.
        request.setMobile(countdownState.getText());
        request.setValidateCode(verCode);
        new LoginProtocol().request(request, new LoginResponseCallback(this));
    }

    @Override
    public void showVerifyCodeDialog() {
        VerifyCodeDialog dialog = new VerifyCodeDialog(getContext(), countdownState.getText());
        dialog.setVerifyListener(new VerifyCodeDialog.OnVerifyListener() {
            @Override
            public void onVerify(String verifyCode, String requestId) {
                GetVerificationCodeRequest request = new GetVerificationCodeRequest();
                request.setCaptchaId(requestId);
                request.setSmsType("4");
                request.setCaptchaCode(verifyCode);
                request.setPhone(countdownState.getText());
                new GetVerificationCodeProtocol().request(request, new ProtocolCallback<BaseJsonResponse<String>>() {

                    @Override
                    public void onFailure(ErrorMsg errorMsg) {
                        // The default failure handling runs first. The dialog then shows the error
                        // and stays open, and setting duration 0 before the tick re-enables the
                        // get-code button when countdownState is enabled.
                        super.onFailure(errorMsg);
                        dialog.setErrorMsg(errorMsg.getErrMsg());
                        countdownState.setDuration(0);
                        updateCountdown(true);
                    }

                    @Override
                    public void onSuccess(BaseJsonResponse<String> response) {
                        ToastUtils.toastInCenter(response.getResult());
                        getView().setConfirmEnabled(true);
                        // Starts the countdown: the immediate tick shows 59 and schedules the next
                        // tick a second later.
                        countdownState.setDuration(60);
                        updateCountdown(true);
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }
}
