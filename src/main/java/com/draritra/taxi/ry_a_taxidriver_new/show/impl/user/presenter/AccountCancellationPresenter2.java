/*
 * Runs an account-cancellation screen for the logged-in user. On view creation it shows the user's
 * mobile number and stores it in scheduleState, or finishes straight away if nobody is logged in.
 * showVerifyCodeDialog opens a captcha dialog whose verify callback requests an SMS code for that
 * number; on success it enables confirmation and starts a 60-second countdown, kept going by the
 * handler posting message 1 to itself each second through updateCountdown. confirmCancellation
 * asks for confirmation in a two-button alert, then sends the cancellation with the entered code
 * and the location read when the alert opened. onDestroy drops any pending tick.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import app.mvp.view.HostContext;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CancellationRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetVerificationCodeRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.CancellationProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetVerificationCodeProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.VerifyCodeDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.AccountCancellationActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.ScheduleState;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ConfirmView2;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.MessagePresenter;
import com.briroria.draritra.android.ry_common.alert_view.OnItemClickListener;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

/**
 * 账号注销：获取短信验证码后，确认一次即可注销
 */
public class AccountCancellationPresenter2 extends PermissionPresenter<ConfirmView2> implements MessagePresenter {

    /**
     * Set in confirmCancellation when the alert opens and read later in its click handler, so the
     * request carries this fix and not one taken at click time.
     */
    private PositionInfo location;
    /**
     * Holds the phone number (text), whether the get-code button may be active, and the countdown
     * seconds left.
     */
    private ScheduleState scheduleState = new ScheduleState();

    //验证码倒计时，每秒刷新一次
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only message 1 advances the countdown; returning true marks every message handled.
            if (msg.what == 1) {
                updateCountdown(true);
            }
            return true;
        }
    });

    public AccountCancellationPresenter2(@NonNull HostContext context, BaseDialogView view) {
        super(context, view);
    }

    /**
     * With isRefresh true, a duration of 60 becomes 59, the button shows "59" disabled and the
     * next tick is queued; at duration 1 it shows "0", and the next tick, seeing 0, restores the
     * hint text and queues nothing, which ends the chain. Duration 0 restores the hint, enabled
     * only if scheduleState is enabled. Nonzero duration with isRefresh false changes nothing.
     */
    private void updateCountdown(boolean isRefresh) {
        if (scheduleState.isEnabled() && scheduleState.getDuration() == 0) {
            getView().setGetCodeText(true, getContext().getString(R.string.ry_user_get_ver_code_hint));
        } else if (scheduleState.getDuration() == 0) {
            getView().setGetCodeText(false, getContext().getString(R.string.ry_user_get_ver_code_hint));
        } else if (isRefresh) {
            scheduleState.setDuration(scheduleState.getDuration() - 1);
            getView().setGetCodeText(false, String.valueOf(scheduleState.getDuration()));
            // Clearing first keeps a single pending tick, so a second countdown start does not
            // make it run twice as fast.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    public static Intent newIntent(Context context){
        return new Intent(context,AccountCancellationActivity.class);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View contentView) {
        super.onViewCreated(savedInstanceState, contentView);
        // Returning here keeps the user response from being read when nobody is logged in.
        if (!getUserInfo().isLoggedIn()){
            finish();
            return;
        }
        getView().showPhone(getUserInfo().getUserResponse().getMobile());
        // The stored number is what the captcha dialog shows and what the SMS request is sent for;
        // enabling makes the hint button active whenever the countdown is at 0.
        scheduleState.setText(getUserInfo().getUserResponse().getMobile());
        scheduleState.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this a queued tick could still fire and update the view after the screen is
        // gone.
        handler.removeMessages(1);
    }

    @Override
    public void confirmCancellation(String content) {
        location = LocationHelper.INSTANCE.getLocationInfo();
        DialogUtils.showTwoButtonAlert("注销提示", "你已阅读并同意相关注意事项\n注销后将无法享受示例打车产品相关服务", null, null, getContext(), new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int which) {
                // Only the first button sends the request; any other choice sends nothing.
                if (which == 0) {
                    CancellationRequest cancellationRequest = new CancellationRequest();
                    // Cancel type is always 1, and the code is the content passed in by the view.
                    cancellationRequest.setCancelType(1);
                    cancellationRequest.setValidateCode(content);
                    cancellationRequest.setLat(location.getLatitude());
                    cancellationRequest.setLng(location.getLongitude());
                    CancellationProtocol cancellationProtocol = new CancellationProtocol();
                    // Only success is overridden, so errors fall to the inherited callback
                    // handling.
                    cancellationProtocol.request(cancellationRequest, new LoadingProtocolCallback<BaseJsonResponse>() {
                        @Override
                        public void onSuccess(BaseJsonResponse response) {
                            // Opens the follow-up screen before closing this one.
                            getContext().startActivity(AccountCancellationPresenter.createIntent(getContext()));
                            finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void showVerifyCodeDialog() {
        VerifyCodeDialog dialog = new VerifyCodeDialog(getContext(), scheduleState.getText());
        dialog.setVerifyListener(new VerifyCodeDialog.OnVerifyListener() {
            @Override
            public void onVerify(String code, String uuid) {
                GetVerificationCodeRequest request = new GetVerificationCodeRequest();
                request.setCaptchaId(uuid);
                request.setSmsType("3");
                request.setCaptchaCode(code);
                // The phone comes from scheduleState, set in onViewCreated.
                request.setPhone(scheduleState.getText());
                GetVerificationCodeProtocol protocol = new GetVerificationCodeProtocol();
                protocol.request(request, new ProtocolCallback<BaseJsonResponse<String>>() {

                    @Override
                    public void onError(ErrorMsg error) {
                        // The dialog stays open to show the message so the user can retry;
                        // resetting duration to 0 makes the next call take a zero branch and
                        // restore the hint text.
                        super.onError(error);
                        dialog.setErrorMsg(error.getErrMsg());
                        scheduleState.setDuration(0L);
                        updateCountdown(true);
                    }

                    @Override
                    public void onSuccess(BaseJsonResponse<String> response) {
                        ToastUtils.toastInCenter(response.getResult());
                        // Confirmation is unlocked only after a code was sent; setting 60 and
                        // refreshing shows "59" at once and starts the per-second ticks before the
                        // dialog closes.
                        getView().setConfirmEnabled(true);
                        scheduleState.setDuration(60L);
                        updateCountdown(true);
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }
}
