/*
 * Drives the registration step for the photo of the driver holding an ID card. The photo comes
 * either from the loaded profile or from a TakePhotoResultEvent with take type 3, and Next is
 * enabled once it is set. onViewCreated must run first, since it reads the flow extras and creates
 * registerInfo. submit sends the info with register status 6 and, on success, opens the
 * driver-licence screen in the normal flow; in the non-normal flow, goBack reopens the
 * ID-card-back screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.TakePhotoResultEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.RegisterRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.info.RegisterInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register.RegisterProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.HoldingIdCardActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.PhotoUploadView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.SimpleStepView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import app.mvp.view.HostContext;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HoldingIdCardPresenter extends BaseRegisterPresenter<PhotoUploadView> implements SimpleStepView {

    /**
     * Holds the people photo for this step; assigned in onViewCreated.
     */
    private RegisterInfo registerInfo;
    /**
     * Read from KEY_NORMAL_PROCESS; when false, goBack also launches the ID-card-back screen.
     */
    private boolean normalProcess = true;
    /**
     * Read from KEY_CAN_LOGOUT and passed on to both screens this presenter opens.
     */
    boolean canLogout = true;

    public HoldingIdCardPresenter(@NonNull HostContext context, BaseDialogView dialogView) {
        super(context, dialogView);
    }

    @Override
    public void onDriverInfoLoaded(GetDriverInfoResponse response) {
        super.onDriverInfoLoaded(response);
        if(response != null) {
            // Copied without an empty check, so an empty server value replaces any photo already
            // set and checkSubmittable then decides Next from it.
            registerInfo.setPeoplePic(response.getPeoplePic());
            getView().showPhoto(response.getPeoplePic());

            if(!NullPointUtils.isEmpty(response.getAuditFailMsg())) {
                getView().showDialog("管理员备注", response.getAuditFailMsg());
            }
            checkSubmittable();
        }
    }

    @Override
    public void goBack() {
        super.goBack();
        // In the non-normal flow, each goBack also opens the ID-card-back screen with
        // normalProcess false and the current canLogout.
        if(!normalProcess) {
            getContext().startActivity(IdCardBackPresenter.createIntentWithFlags(getContext(), false, canLogout));
        }
    }

    @Override
    public void onViewCreated(Bundle bundle, View view) {
        super.onViewCreated(bundle, view);
        // Assumes the host context is an Activity; missing extras default to true.
        Intent intent = ((Activity) getContext()).getIntent();
        if(!NullPointUtils.isEmpty(intent)) {
            normalProcess = intent.getBooleanExtra("KEY_NORMAL_PROCESS", true);
            canLogout = intent.getBooleanExtra("KEY_CAN_LOGOUT", true);
        }
        getView().setLogoutVisible(canLogout);
        registerInfo = new RegisterInfo();
    }

    @Override
    public void submit() {
        RegisterRequest request = new RegisterRequest();
        // Status 6 is sent along with the collected info. Unlike the driver-licence step, this
        // step submits to the server before moving on.
        request.setRegisterStatus(6);
        request.setValues(registerInfo);

        new RegisterProtocol().request(request, new RegisterSubmitCallback());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(TakePhotoResultEvent event) {
        // Matches the take type 3 that openCamera requests, so other photo results are ignored
        // here.
        if(event.getTakeType() == 3) {
            registerInfo.setPeoplePic(event.getImgUrl());
            getView().showPhoto(event.getImgUrl());

            checkSubmittable();
        }
    }

    @Override
    public void openCamera() {
        getContext().startActivity(UploadIdCardPresenter.createIntent(getContext(), 3));
    }

    private void checkSubmittable() {
        // Next is enabled exactly when NullPointUtils.isEmpty returns false for registerInfo and
        // its people photo.
        if(!NullPointUtils.isEmpty(registerInfo, registerInfo.getPeoplePic())) {
            getView().setNextEnabled(true);
        } else {
            getView().setNextEnabled(false);
        }
    }


    static public Intent createIntent(Context context, boolean normalProcess) {
        // canLogout defaults to true.
        return createIntentWithFlags(context, normalProcess, true);
    }

    static public Intent createIntentWithFlags(Context context, boolean normalProcess, boolean canLogout) {
        // The extras use the same keys that onViewCreated reads.
        Intent intent = new Intent(context, HoldingIdCardActivity.class);
        intent.putExtra("KEY_NORMAL_PROCESS", normalProcess);
        intent.putExtra("KEY_CAN_LOGOUT", canLogout);
        return intent;
    }

    class RegisterSubmitCallback extends LoadingProtocolCallback<BaseJsonResponse> {

        @Override
        public void onSuccess(BaseJsonResponse result) {
            // After a successful submit, the next screen always starts in the normal flow and
            // carries the current canLogout.
            getContext().startActivity(DriverCardPresenter.createIntentWithFlags(getContext(), true, canLogout));
        }
    }
}
