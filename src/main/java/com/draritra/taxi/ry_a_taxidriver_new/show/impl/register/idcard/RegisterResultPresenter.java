/*
 * Shows the screen that follows a submitted registration. A logged-in driver is told the
 * application is under review, with their mobile number masked, and can cancel the application.
 * The KEY_IS_TO_MAIN extra decides whether the cancel button shows and where back leads: the
 * driver home screen when true, a fresh login task otherwise. Cancelling first opens the view's
 * confirmation dialog; onCancelApplication then sends the request, and on success the app returns
 * to login.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.CancelRegisterRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register.CancelRegisterProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.RegisterResultActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.ExtraFormView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.ExtraStepView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.LoginActivity;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

import app.mvp.view.HostContext;

public class RegisterResultPresenter extends PermissionPresenter<ExtraFormView> implements ExtraStepView {
    /**
     * Read from the launching intent and false when the extra is missing; it controls both back
     * navigation and cancel visibility.
     */
    private boolean isToMain;

    public RegisterResultPresenter(@NonNull HostContext hostContext, BaseDialogView baseDialogView) {
        super(hostContext, baseDialogView);
    }

    // Keeps the first three and the last four digits visible.
    private String maskMobile(String mobile) {
        // With an 11-character number abcdefghijk the result is abc****hijk: three leading
        // characters, four stars, then the last four.
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    public static Intent createIntent(Context context) {
        // The default intent keeps the cancel option and sends back to login.
        return createIntentWithToMain(context, false);
    }

    public static Intent createIntentWithToMain(Context context, boolean isToMain) {
        Intent intent = new Intent(context, RegisterResultActivity.class);
        intent.putExtra("KEY_IS_TO_MAIN", isToMain);
        return intent;
    }

    @Override
    public void onCancelApplyClick() {
        // Only opens the confirmation; the request itself is sent from onCancelApplication.
        getView().showCancelDialog();
    }

    @Override
    public void onViewCreated(Bundle bundle, View view) {
        super.onViewCreated(bundle, view);
        Intent intent = ((Activity) getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            this.isToMain = intent.getBooleanExtra("KEY_IS_TO_MAIN", false);
        }
        if (getUserInfo().isLogin()) {
            // The review message is set only for a logged-in user, since the masked number comes
            // from the stored user.
            getView().setResultInfo("您的注册申请已提交成功，审核结果将以\n短信形式发送至\"" + maskMobile(getUserInfo().getUser().getMobile()) + "\"，请耐心等候。");
        }
        // When going on to the main screen, the cancel button is hidden so the driver cannot
        // withdraw the application.
        getView().setCancelApplyVisible(!this.isToMain);
    }

    @Override
    public void goBack() {
        super.goBack();
        if (this.isToMain) {
            // After the base back handling, a main-bound result opens the driver home screen and
            // skips the login restart below.
            getContext().startActivity(DriverHomePresenter.AtWorkCallback.createIntent(getContext()));
            return;
        }
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // Clearing the task makes login the only activity, so back cannot reach the registration
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getContext().startActivity(intent);
    }

    @Override
    public void onCancelApplication() {
        CancelRegisterRequest cancelRegisterRequest = new CancelRegisterRequest();
        // Without a login the cancel request is sent with no phone number.
        if (getUserInfo().isLogin()) {
            cancelRegisterRequest.setPhone(getUserInfo().getUser().getMobile());
        }
        new CancelRegisterProtocol().request(cancelRegisterRequest, new CancelCallback());
    }

    class CancelCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse> {
        CancelCallback() {
            super();
        }

        @Override
        public void onSuccess(BaseJsonResponse baseJsonResponse) {
            // Shows the server's message, then restarts at the login screen in a cleared task, as
            // the back path does.
            ToastUtils.toast(baseJsonResponse.getMessage());
            Intent intent = new Intent(RegisterResultPresenter.this.getContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            RegisterResultPresenter.this.getContext().startActivity(intent);
        }
    }
}
