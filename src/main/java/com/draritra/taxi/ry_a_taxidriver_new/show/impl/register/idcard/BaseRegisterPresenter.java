/*
 * Shared presenter for the driver registration steps. Once its view is created it asks the server
 * for the driver's saved details and passes any non-null result to the overridable
 * onDriverInfoLoaded hook. It can also send a cancel-registration request; on success this shows
 * the server message and restarts the app at the login screen. The IV type parameter lets a
 * subclass read getView() as its own form type, while the superclass stays typed to BaseFormView.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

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
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetDriverInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register.CancelRegisterProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetDriverInfoProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.BaseFormView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.BaseStepView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.LoginActivity;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

import app.mvp.view.HostContext;

public class BaseRegisterPresenter<IV extends BaseFormView> extends PermissionPresenter<BaseFormView> implements BaseStepView {
    public BaseRegisterPresenter(@NonNull HostContext hostContext, BaseDialogView baseDialogView) {
        super(hostContext, baseDialogView);
    }

    /**
     * Casts the superclass view to IV so subclasses such as QualificationPresenter can call their
     * form-specific methods without casting.
     */
    @Override
    public IV getView() {
        return (IV) super.getView();
    }

    @Override
    public void onViewCreated(Bundle bundle, View view) {
        super.onViewCreated(bundle, view);
        // Runs after the superclass setup, so the driver-info request goes out only once the view
        // exists.
        requestDriverInfo();
    }

    private void requestDriverInfo() {
        GetDriverInfoRequest getDriverInfoRequest = new GetDriverInfoRequest();
        new GetDriverInfoProtocol().request(getDriverInfoRequest, new ProtocolCallback<BaseJsonResponse<GetDriverInfoResponse>>() {
            @Override
            public void onSuccess(BaseJsonResponse<GetDriverInfoResponse> baseJsonResponse) {
                GetDriverInfoResponse result = baseJsonResponse.getResult();
                // A response without a result is dropped, so onDriverInfoLoaded never receives
                // null from this path.
                if (result != null) {
                    BaseRegisterPresenter.this.onDriverInfoLoaded(result);
                }
            }
        });
    }

    /**
     * Empty hook that subclasses override to fill their forms from the loaded driver details.
     */
    public void onDriverInfoLoaded(GetDriverInfoResponse getDriverInfoResponse) {
    }

    @Override
    public void onCancelRegister() {
        CancelRegisterRequest cancelRegisterRequest = new CancelRegisterRequest();
        // The phone number is attached only for a logged-in user; otherwise the request is sent
        // without one.
        if (getUserInfo().isLogin()) {
            cancelRegisterRequest.setPhone(getUserInfo().getUser().getMobile());
        }
        new CancelRegisterProtocol().request(cancelRegisterRequest, new CancelCallback());
    }

    /**
     * Reuses the loading callback from LoadingPresenter, so only the success path is handled here.
     */
    class CancelCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse> {
        CancelCallback() {
            super();
        }

        @Override
        public void onSuccess(BaseJsonResponse baseJsonResponse) {
            ToastUtils.toast(baseJsonResponse.getMessage());
            Intent intent = new Intent(BaseRegisterPresenter.this.getContext(), LoginActivity.class);
            // NEW_TASK with CLEAR_TASK empties the current task, so the login screen becomes its
            // only activity and back cannot return to the registration form.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            BaseRegisterPresenter.this.getContext().startActivity(intent);
        }
    }
}
