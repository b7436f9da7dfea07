/*
 * Drives the driver login page: it keeps the chosen login mode, enables the login button from the
 * fields that mode needs, and sends password, SMS code or one-click token logins along with the
 * current location. An SMS code is fetched only after the captcha passes. verCodeTimer, shared
 * with GetVerCodeCallback, holds the valid phone, its enabled flag and the seconds left, and
 * countDownVerCode with countDownHandler ticks it down once a second. Every login reply ends in
 * onLoginSuccess, which saves the account, stores the session and routes by the returned status to
 * face verification, registration or a main page. onViewCreated must run first, since it loads the
 * agreement, sets up the captcha and may skip the form for a registered session.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.NetworkCheckUtil;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.config.RyUserInfos;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LoginEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LogoutEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.AgreementListMsgRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetDriverInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetVerificationCodeByYDRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.LoginRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.AgreementListMsgResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.AgreementListMsgProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetDriverInfoProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetVerificationCodeByYDProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.LoginProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.FaceAuthNavigator;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RegisterFailureDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ListenTestingErrorEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account.MainPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account.OutsideRegisterPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account.VerificationPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.event.RegisterFinishEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.ContractNavigator;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.DriverCardPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.DriverInfoNavigator;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.HoldingIdCardPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.IdCardBackPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.IdCardFrontPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.QualificationPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.RegisterResultPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.LoginActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.LoginMode;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.ScheduleState;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.DataView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.UserPageView;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.io.SerializeUtils;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;
import java.util.List;

import app.mvp.view.HostContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for the login page. It offers password login and SMS code login, which
 * toggleLoginMode switches between, plus one-click login through JVerification. A captcha must
 * pass before an SMS code is requested.
 */
public class LoginPresenter extends BasePresenter<DataView> implements UserPageView {

    /**
     * Starts in SMS code mode. toggleLoginMode swaps it between the two modes.
     */
    private LoginMode loginType = LoginMode.LOGIN_BY_VER_CODE;
    /**
     * Set up by initCaptcha in onViewCreated; validateCaptcha relies on it.
     */
    private Captcha captcha;
    /**
     * Set by the view's checkbox through setAgreementChecked, or by confirming the consent dialog
     * in submitLogin.
     */
    private boolean agreed = false;
    /**
     * Kept so onDestroy can cancel an agreement request that is still running.
     */
    private AgreementListMsgProtocol agreementProtocol;
    /**
     * Filled by loadAgreementCache in onViewCreated, which falls back to an empty response;
     * submitLogin and configOneClickUi read it.
     */
    private AgreementListMsgResponse agreement;

    /**
     * Shared with GetVerCodeCallback: enabled and text hold the valid phone from onAccountChanged,
     * and duration holds the seconds left on the resend countdown.
     */
    ScheduleState verCodeTimer = new ScheduleState();

    /**
     * Read from the KEY_IS_INVITED extra; when true, a successful login only finishes this page
     * instead of opening a main page.
     */
    private boolean invited = false;

    /**
     * Guards startOneClickAuth so a second attempt is ignored until the JVerification callback or
     * the availability check clears it.
     */
    private boolean oneClickRunning = false;

    /**
     * Message 1 is one countdown tick; each one redraws and decrements through
     * countDownVerCode(true).
     */
    private Handler countDownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                countDownVerCode(true);
            }
            return true;
        }
    });

    /**
     * Callers pass only the field pair of the current mode, so in SMS mode the password never
     * affects the button and in password mode the code never does.
     */
    private void updateLoginButtonState(String num, String verCode) {
        if (NullPointUtils.isEmpty(num, verCode)) {
            getView().setLoginEnabled(false);
        } else {
            getView().setLoginEnabled(true);
        }
    }

    /**
     * Draws the get-code button from verCodeTimer. Enabled with 0 left shows the hint with flag
     * true; disabled with 0 left shows the hint with flag false; with seconds left and isCountDown
     * true it takes off one second, shows the number and queues the next tick; with isCountDown
     * false and seconds left it does nothing. Example: duration 60 shows 59, then 58 a second
     * later, down to 0, and the next tick shows the hint and queues nothing more.
     */
    final void countDownVerCode(boolean isCountDown) {
        if (!verCodeTimer.isEnabled() || verCodeTimer.getDuration() != 0) {
            if (verCodeTimer.getDuration() == 0) {
                getView().setGetCodeText(false, getContext().getString(R.string.ry_user_get_ver_code_hint));
            } else {
                if (isCountDown) {
                    verCodeTimer.setDuration(verCodeTimer.getDuration() - 1);

                    getView().setGetCodeText(false, String.valueOf(verCodeTimer.getDuration()));
                    // Dropping any pending tick first keeps at most one tick queued, so restarting
                    // mid-countdown does not make it run twice as fast.
                    countDownHandler.removeMessages(1);
                    countDownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        } else {
            getView().setGetCodeText(true, getContext().getString(R.string.ry_user_get_ver_code_hint));
        }
    }

    public LoginPresenter(@NonNull HostContext parent, BaseDialogView dialogView) {
        super(parent, dialogView);
    }

    /**
     * Records the agreement checkbox state. submitLogin reads it before any login request.
     */
    @Override
    public void setAgreementChecked(boolean agreed) {
        this.agreed = agreed;
    }

    @Override
    public void onAccountChanged(String account, String password) {
        // A valid phone enables the code button and stores the number that requestVerCodeByYd and
        // openForgetPassword use later; countDownVerCode(false) only redraws and never starts a
        // tick.
        if (DensityUtils.isPhoneNumber(account)) {
            verCodeTimer.setEnabled(true);
            verCodeTimer.setText(account);
            countDownVerCode(false);
        } else {
            // When a number that was valid is edited into an invalid one, the login button is
            // turned off at once.
            if (!TextUtils.isEmpty(verCodeTimer.getText()) && verCodeTimer.isEnabled()) {
                getView().setLoginEnabled(false);
            }
            // After clearing, openForgetPassword only toasts; a countdown already running keeps
            // ticking, and its final tick shows the hint with flag false.
            verCodeTimer.setEnabled(false);
            verCodeTimer.setText(null);
            countDownVerCode(false);
        }

        // In password mode the button also depends on the password. SMS mode is handled in
        // onVerCodeChanged.
        if (loginType == LoginMode.LOGIN_BY_PASSWORD) {
            updateLoginButtonState(account, password);
        }
    }

    /**
     * A non-empty result replaces the field and is cached, serialized, under ry_sp_agreement, the
     * key loadAgreementCache reads on the next launch.
     */
    private void requestAgreement() {
        agreementProtocol = new AgreementListMsgProtocol();
        agreementProtocol.request(new AgreementListMsgRequest(), new ProtocolCallback<BaseJsonResponse<AgreementListMsgResponse>>() {
            @Override
            public void onFailure(ErrorMsg errorMsg) {
                super.onFailure(errorMsg);
                // On failure the view still gets the agreement loaded from cache or the empty
                // fallback.
                getView().showAgreements(agreement);
            }

            @Override
            public void onSuccess(BaseJsonResponse<AgreementListMsgResponse> response) {
                if (!NullPointUtils.isEmpty(response.getResult())) {
                    agreement = response.getResult();
                    // The cache is written only when serialization yields something, so an empty
                    // result never overwrites it.
                    String agreementStr = SerializeUtils.serialize(agreement);
                    if (!NullPointUtils.isEmpty(agreementStr)) {
                        AppRegistry.getPreferences().put(R.string.ry_sp_agreement, agreementStr);
                    }
                }
                getView().showAgreements(agreement);
            }
        });
    }

    @Override
    public void toggleLoginMode() {
        // Any mode other than these two leaves loginType unchanged, but the view is still
        // refreshed below.
        switch (loginType) {
            case LOGIN_BY_PASSWORD:
                loginType = LoginMode.LOGIN_BY_VER_CODE;
                break;
            case LOGIN_BY_VER_CODE:
                loginType = LoginMode.LOGIN_BY_PASSWORD;
                break;
        }

        // Clears the previous mode's error text before the view swaps fields.
        getView().showErrorMessage("");
        getView().switchLoginMode(loginType);
    }

    /**
     * Needs a valid phone number already captured by onAccountChanged. Otherwise it only shows a
     * toast.
     */
    @Override
    public void openForgetPassword() {
        if (!verCodeTimer.isEnabled()) {
            ToastUtils.toastInCenter("请输入正确手机号");
            return;
        }
        getContext().startActivity(VerificationPresenter.Companion.createIntentWithPhone(getContext(), 4, verCodeTimer.getText()));
    }

    @Override
    public void onVerCodeChanged(String account, String verCode) {
        if (loginType == LoginMode.LOGIN_BY_VER_CODE) {
            updateLoginButtonState(account, verCode);
        }
    }

    /**
     * Fetches registration details and opens the page that matches the register status. Statuses
     * without a case do nothing, and no branch finishes this page.
     */
    private void requestDriverInfo() {
        // Cleared first so no earlier driver's info stays in the global config if this request
        // fails or returns nothing.
        getGlobalConfig().clearDriverInfo();
        GetDriverInfoRequest request = new GetDriverInfoRequest();
        GetDriverInfoProtocol protocol = new GetDriverInfoProtocol();
        protocol.request(request, new ProtocolCallback<BaseJsonResponse<GetDriverInfoResponse>>() {
            @Override
            public void onSuccess(BaseJsonResponse<GetDriverInfoResponse> response) {
                if (!NullPointUtils.isEmpty(response.getResult())) {
                    getGlobalConfig().setDriverInfo(response.getResult());
                    // Each listed status opens one registration step page; only status 3 passes
                    // true, and -1 opens the result page.
                    switch (response.getResult().getRegisterStatus()) {
                        case 3:
                            getContext().startActivity(DriverInfoNavigator.createIntent(getContext(), true));
                            break;
                        case 4:
                            getContext().startActivity(IdCardFrontPresenter.createIntent(getContext(), false));
                            break;
                        case 5:
                            getContext().startActivity(IdCardBackPresenter.createIntent(getContext(), false));
                            break;
                        case 6:
                            getContext().startActivity(HoldingIdCardPresenter.createIntent(getContext(), false));
                            break;
                        case 7:
                            getContext().startActivity(DriverCardPresenter.createIntent(getContext(), false));
                            break;
                        case 8:
                            getContext().startActivity(QualificationPresenter.createIntent(getContext(), false));
                            break;
                        case 9:
                            getContext().startActivity(ContractNavigator.createIntent(getContext(), false));
                            break;
                        case -1:
                            getContext().startActivity(RegisterResultPresenter.createIntent(getContext()));
                            break;
                        case 10:
                            // Status 10 shows the audit failure message; the dialog callback then
                            // opens the driver info page with true, as status 3 does.
                            RegisterFailureDialog dialog = new RegisterFailureDialog(getContext());
                            dialog.setCallback(() -> {
                                getContext().startActivity(DriverInfoNavigator.createIntent(getContext(), true));
                            });

                            dialog.showMessage(response.getResult().getAuditFailMsg(), null);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void startOneClickLogin() {
        // Started by the user, so loading and the unavailability toast are shown, unlike the
        // silent attempt from onViewCreated.
        startOneClickAuth(true);
    }

    public static Intent buildLoginIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so the login page starts as
        // the only activity in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent buildInvitedLoginIntent(Context context, Boolean isInvited) {
        Intent intent = new Intent(context, LoginActivity.class);
        // No task flags here; onViewCreated reads the flag, and it keeps this page from opening a
        // main page after login.
        intent.putExtra("KEY_IS_INVITED", isInvited);
        return intent;
    }

    private void openMainPage() {
        // Finishes in both cases; an invited login only closes this page.
        if (!invited) {
            getContext().startActivity(DriverHomePresenter.createIntent(getContext()));
        }
        finish();
    }

    /**
     * Must run before validateCaptcha calls captcha.validate. An SMS code is requested only when
     * result is "true" and validate is non-empty. Any other outcome does nothing.
     */
    private void initCaptcha() {
        CaptchaConfiguration.Builder builder = new CaptchaConfiguration.Builder();
        // onValidate is the only listener callback that leads to requestVerCodeByYd; the others
        // only log or toast.
        builder.captchaId(getString(R.string.yd_captcha_id)).listener(new CaptchaListener() {
            @Override
            public void onCaptchaShow() {
                RyLog.i("验证码弹窗已显示");
            }

            @Override
            public void onClose(Captcha.CloseType closeType) {
                if (closeType == Captcha.CloseType.USER_CLOSE) {
                    ToastUtils.toast("用户关闭验证码");
                } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                    RyLog.i("校验通过，流程自动关闭");
                } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                    RyLog.i("loading关闭显示验证码弹窗");
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                RyLog.e("验证出错，错误码:" + errorCode + " 错误信息:" + msg);
            }

            @Override
            public void onValidate(String result, String validate, String message, String token, String extra) {
                RyLog.i("验证成功: " + "结果：" + result + "校验码：" + validate + "错误信息：" + message);
                if (NullPointUtils.isEmpty(result) || !(result.equals("true")) || NullPointUtils.isEmpty(validate)) {
                } else {
                    requestVerCodeByYd(validate);
                }
            }
        });
        if (AppRegistry.isReady()) {
            builder.debug(true);
        }
        // Tapping outside the captcha dialog does not dismiss it.
        builder.touchOutsideDisappear(false);
        // The captcha comes from getInstance and is initialised with this configuration each time
        // onViewCreated runs.
        captcha = Captcha.getInstance();
        captcha.init(builder.build(getContext()));
    }

    @Override
    public void validateCaptcha() {
        // A pass continues in onValidate, then requestVerCodeByYd and GetVerCodeCallback, which
        // starts the 60-second countdown.
        captcha.validate();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);

        // Draws the initial mode and button text before the early return below can skip the rest.
        getView().switchLoginMode(loginType);
        countDownVerCode(false);

        // getContext() is cast to Activity here and in several other methods, so this presenter
        // needs an Activity host.
        Intent intent = ((Activity) getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            invited = intent.getBooleanExtra("KEY_IS_INVITED", false);
        }

        // A logged-in user with register status 1 skips the form; any other saved session is
        // logged out before the form is shown.
        if (getUserInfo().isLoggedIn() && getUserInfo().getUserResponse().getRegisterStatus() == 1) {
            openMainPage();
            return;
        } else {
            getUserInfo().logout();
        }

        // Prefills the last account saved by onLoginSuccess.
        String account = getSharePreference().get(R.string.ry_sp_account_msg, "");
        getView().showPhone(account);
        // Loading the cache first gives agreement a value before the network answers, for the
        // failure path, submitLogin and configOneClickUi.
        loadAgreementCache();
        requestAgreement();

        // Silent attempt: no loading and no toast if one-click login is unavailable.
        startOneClickAuth(false);
        initCaptcha();
        NetworkCheckUtil.Companion.checkNetwork(getContext(), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != agreementProtocol) {
            agreementProtocol.cancel();
        }
        // Removing queued ticks stops the handler from redrawing the view after destroy.
        countDownHandler.removeMessages(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RegisterFinishEvent event) {
        finish();
    }

    /**
     * 处理短信验证码
     */
    private void requestVerCodeByYd(String result) {
        GetVerificationCodeByYDRequest request = new GetVerificationCodeByYDRequest();
        // This text is set only by onAccountChanged, and only for a valid phone number.
        request.setPhone(verCodeTimer.getText());
        // The validate string passed on from the captcha's onValidate.
        request.setValidate(result);
        GetVerificationCodeByYDProtocol protocol = new GetVerificationCodeByYDProtocol();
        protocol.request(request, new GetVerCodeCallback(this));
    }

    /**
     * 处理验证码
     */
    private void requestSmsLogin(String phoneNum, String code, PositionInfo locationInfo) {
        LoginRequest sms = new LoginRequest();
        // Each login sends its own type code: "1" here, "0" for password and "3" for one-click.
        sms.setLoginType("1");
        sms.setMobile(phoneNum);
        sms.setValidateCode(code);
        sms.setLoginLat(locationInfo.getLatitude());
        sms.setLoginLng(locationInfo.getLongitude());
        LoginProtocol sp = new LoginProtocol();
        // phoneNum goes into the callback so onLoginSuccess can save it as the last account.
        sp.request(sms, new SmsLoginCallback(this, phoneNum));
    }

    /**
     * 处理手机号密码登陆
     */
    private void requestPasswordLogin(String password, String account, PositionInfo locationInfo) {
        LoginRequest login = new LoginRequest();
        login.setLoginType("0");
        login.setMobile(account);
        login.setPassword(password);
        login.setLoginLat(locationInfo.getLatitude());
        login.setLoginLng(locationInfo.getLongitude());
        LoginProtocol lp = new LoginProtocol();
        lp.request(login, new PasswordLoginCallback(this, account));
    }

    /**
     * 处理一键登陆
     */
    private void requestOneClickLogin(String loginToken) {
        // One-click login reads the location itself, because it starts from the JVerification
        // callback and not from submitLogin.
        PositionInfo locationInfo = LocationHelper.INSTANCE.getLocationInfo();
        LoginRequest razor = new LoginRequest();
        razor.setLoginType("3");
        // The token is the content string that JVerification returned with code 6000.
        razor.setOneClickLoginToken(loginToken);
        razor.setLoginLat(locationInfo.getLatitude());
        razor.setLoginLng(locationInfo.getLongitude());
        LoginProtocol razorProtocol = new LoginProtocol();
        razorProtocol.request(razor, new OneClickLoginCallback(this));
    }

    /**
     * Shared end of every login path: it saves a non-empty account, then either opens outside
     * registration, starts face verification, or routes by innerDriver and register status.
     */
    final void onLoginSuccess(String account, BaseJsonResponse<UserResponse> response) {
        if (!NullPointUtils.isEmpty(account)) {
            getSharePreference().remove(R.string.ry_sp_account_msg);
            getSharePreference().put(R.string.ry_sp_account_msg, account);
        }

        // With no authorization but a register code, the user goes to outside registration and is
        // not logged in here.
        if (NullPointUtils.isEmpty(response.getResult().getAuthorization()) && !NullPointUtils.isEmpty(response.getResult().getRegisterCode())) {
            getContext().startActivity(OutsideRegisterPresenter.Companion.newIntent(getContext(), response.getResult()));
            return;
        }

        RyUserInfos userInfo = getUserInfo();
        UserResponse resp = response.getResult();
        userInfo.login(resp);
        // The session is stored and LoginEvent posted before the face check, so that branch
        // already has a logged-in user.
        EventBus.getDefault().post(new LoginEvent());

        // 人脸识别认证
        if (resp.isNeedFaceIdentification()) {
            // Returns without finishing or navigating; the flow carries on inside
            // FaceAuthNavigator.
            FaceAuthNavigator faceAuthNavigator = new FaceAuthNavigator(getContext(), (Activity) getContext());
            faceAuthNavigator.startFaceVerification(resp.getVerifyType(), resp.getFaceRecognizeProvider(),
                    resp.getFaceIdentificationReason(), resp.getFaceIdentificationReasonType(), 1);
            return;
        }

        // innerDriver 2 opens MainPresenter's page; status 1 or 11 opens the driver home through
        // openMainPage; anything else fetches driver info and leaves this page open.
        if (response.getResult().getInnerDriver() == 2) {
            if (!invited) {
                getContext().startActivity(MainPresenter.intentFactory.createIntent(getContext()));
            }
            finish();
        } else if (response.getResult().getRegisterStatus() == 1 || response.getResult().getRegisterStatus() == 11) {
            openMainPage();
        } else {
            requestDriverInfo();
        }
    }


    /**
     * Priority 100 runs ahead of lower-priority subscribers and cancels the event so they never
     * get it; EventBus allows cancelEventDelivery only from a POSTING handler.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    public void onMessage(ListenTestingErrorEvent event) {
        EventBus.getDefault().cancelEventDelivery(event);
    }

    @Subscribe(priority = 90, threadMode = ThreadMode.POSTING)
    public void onMessage(LogoutEvent event) {
        // Logout events are swallowed only while this page is resumed; otherwise later subscribers
        // still receive them.
        if (resumed) {
            EventBus.getDefault().cancelEventDelivery(event);
        }
    }

    @Override
    public void onPasswordChanged(String account, String password) {
        if (loginType == LoginMode.LOGIN_BY_PASSWORD) {
            updateLoginButtonState(account, password);
        }
    }

    @Override
    public void submitLogin(String account, String password, String verCode) {
        // Without consent, a dialog asks for it using the agreement label. Confirm sets the flag,
        // ticks the view's checkbox and calls submitLogin again, which now sends the request.
        // Cancel does nothing.
        if (!agreed) {
            CommonDialog dialog = new CommonDialog(getContext());
            dialog.showWithButtons("阅读并同意协议", "我已阅读并同意 " + agreement.getALabel(), "不同意", "同意", true, new CommonDialog.CommonDialogListener() {

                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    agreed = true;
                    getView().setAgreed(true);
                    submitLogin(account, password, verCode);
                }

                @Override
                public void onCancel() {

                }

            });
        } else {
            // The location is read once per submit and sent with either login request.
            PositionInfo locationInfo = LocationHelper.INSTANCE.getLocationInfo();
            switch (loginType) {
                case LOGIN_BY_PASSWORD:
                    requestPasswordLogin(password, account, locationInfo);
                    break;
                case LOGIN_BY_VER_CODE:
                    requestSmsLogin(account, verCode, locationInfo);
                    break;
            }
        }
    }

    private void startOneClickAuth(boolean isClickLoad) {

        // A call made while an attempt is in flight returns at once, without showing loading.
        if (oneClickRunning) {
            return;
        }

        if (isClickLoad) {
            getView().setLoading(true);
        }
        oneClickRunning = true;

        // If the device cannot do one-click login, the flag is cleared, and only a user tap gets
        // the toast and the hidden loading.
        boolean canDo = JVerificationInterface.checkVerifyEnable(getContext());
        if (!canDo) {
            if (isClickLoad) {
                ToastUtils.toast("未检测到本机号码，请选择其他登陆方式!");
                getView().hideLoading();
            }
            oneClickRunning = false;
            return;
        }

        // The custom UI has to be set before loginAuth opens the auth page.
        configOneClickUi();

        JVerificationInterface.loginAuth(getContext(), true, (code, content, operator, extra) -> {

            // Cleared first so any result code allows the next attempt.
            oneClickRunning = false;
            getView().hideLoading();


            RyLog.e("code:" + code);
            switch (code) {

                case 6000://认证成功
                    requestOneClickLogin(content);
                    break;

                // 6002 ends quietly, with no toast.
                case 6002:
                    break;

                // Any other code shows a toast with the code appended.
                default://其他情况
                    ToastUtils.toast("一键登录失败，请选择其他登陆方式!" + code);
                    break;
            }
        });
    }

    /**
     * With nothing cached, an empty response is used so agreement still holds an object.
     */
    private void loadAgreementCache() {
        String agreementStr = AppRegistry.getPreferences().get(R.string.ry_sp_agreement, "");
        if (!NullPointUtils.isEmpty(agreementStr)) {
            agreement = (AgreementListMsgResponse) SerializeUtils.antiSerialize(agreementStr);
        } else {
            agreement = new AgreementListMsgResponse();
        }
    }

    /**
     * Sizes the JVerification dialog from the screen width in dp. Example: a 360 dp screen gives
     * dialog width 300 (360 − 2×30), login button width 240 (360 − 4×30) and privacy check dialog
     * width 300.
     */
    private void configOneClickUi() {

        DisplayMetrics dm = new DisplayMetrics();
        // If the window is null the metrics keep their defaults, and every width below is then
        // derived from 0.
        if (!NullPointUtils.isEmpty(((Activity) getContext()).getWindow())) {
            ((Activity) getContext()).getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        int screenWidthPx  = dm.widthPixels;
        int screenWidthDp = DensityUtils.pxToDp(getContext(), screenWidthPx);
        final int marginDpV = 30;
        final int buttonHeight = 49;
        final int fontSize = 18;

        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
                .setDialogTheme(screenWidthDp - marginDpV * 2, 300, 0, 0, false);

        builder.setLogoHidden(true);//隐藏logo
        //设置号码样式
        builder.setNumFieldOffsetY(60);
        builder.setNumberColor(0xff000000);
        builder.setNumberSize(30);//号码大小;
        //设置slogan 的 offsetY
        builder.setSloganTextSize(12);
        builder.setSloganOffsetY(110);
        builder.setSloganTextColor(0xff999999);
        //设置登陆按钮样式
        builder.setLogBtnOffsetY(161);
        builder.setLogBtnImgPath("ry_button_selector_bg");
        builder.setLogBtnText("本机号码一键登录");
        builder.setLogBtnTextSize(fontSize);
        builder.setLogBtnHeight(buttonHeight);
        builder.setLogBtnWidth(screenWidthDp - 4 * marginDpV);//按钮宽度
        //设置Check按钮样式
        builder.setCheckedImgPath("ry_user_login_agree_checked");
        builder.setUncheckedImgPath("ry_user_login_agree_unchecked");
        //设置协议样式
        builder.setAppPrivacyColor(0xff999999, 0xffFF0000);
        builder.setPrivacyText("登录即同意", "并使用本机号码登录");
        builder.setPrivacyCheckboxSize(12);//协议选择框大小
        builder.setPrivacyWithBookTitleMark(true);//协议为书名号
        builder.setPrivacyTextCenterGravity(true);//文字居中对齐
        builder.setPrivacyTextSize(12);//协议文字大小
        builder.setPrivacyMarginL(10);
        builder.setPrivacyMarginR(10);
        builder.setPrivacyMarginB(15);
        //协议提示点击弹出
        builder.enableHintToast(true, null);
        //协议栏勾选or未勾选弹dialog
        builder.enablePrivacyCheckDialog(true);
        builder.setPrivacyCheckDialogWidth(screenWidthDp - marginDpV * 2);
        //协议栏勾选or未勾选弹dialog的参数
        builder.setPrivacyCheckDialogContentTextPaddingL(10);
        builder.setPrivacyCheckDialogContentTextPaddingR(10);
        builder.setPrivacyCheckDialogTitleTextSize(20);
        builder.setPrivacyCheckDialogContentTextSize(14);
        builder.setPrivacyCheckDialogContentTextGravity(Gravity.CENTER_HORIZONTAL);
        builder.setPrivacyCheckDialogLogBtnImgPath("ry_button_selector_bg");
        builder.setPrivacyCheckDialogLogBtnWidth(screenWidthDp - 4 * marginDpV);//弹出确认按钮宽度
        builder.setPrivacyCheckDialogLogBtnHeight(buttonHeight);

        //自定义协议
        List<PrivacyBean> privacyList = new ArrayList<>();
        // Ensures an object exists, so the privacy entry can be built from its message and URL.
        if (NullPointUtils.isEmpty(agreement)) {
            agreement = new AgreementListMsgResponse();
        }
        privacyList.add(new PrivacyBean(agreement.getMsg(), agreement.getUrl(), ""));
        builder.setPrivacyNameAndUrlBeanList(privacyList);

        builder.setPrivacyNavColor(0xFFFE3E36);
        builder.setPrivacyStatusBarColorWithNav(true);
        //自定义关闭按钮
        ImageView dismissView = new ImageView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 50, 50, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        dismissView.setLayoutParams(params);
        dismissView.setImageResource(R.drawable.ry_ic_close);
        builder.addCustomView(dismissView, true, null);

        JVerificationInterface.setCustomUIWithConfig(builder.build());
    }
}
