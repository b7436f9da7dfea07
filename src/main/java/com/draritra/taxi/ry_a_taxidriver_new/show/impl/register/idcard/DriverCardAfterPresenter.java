/*
 * Runs the registration step for the back licence photo. onViewCreated reads the flow flags and
 * RegisterInfo from the intent that createIntent builds. The back photo then comes from loaded
 * driver info or from a photo result after openCamera. Either way it is stored in registerInfo and
 * the Next button is refreshed. submit sends registerInfo through RegisterProtocol, and
 * RegisterCallback opens the next screen when the request succeeds.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.TakePhotoResultEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.RegisterRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.info.RegisterInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register.RegisterProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.DriverCardAfterActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.DriverCardContract;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.DriverCardPhotoView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import app.mvp.view.HostContext;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证司机驾驶证
 */
public class DriverCardAfterPresenter extends BaseRegisterPresenter<DriverCardPhotoView> implements DriverCardContract {
    /**
     * Set from the intent in onViewCreated. onDriverInfoLoaded and onMessage write into it, so it
     * must be set before they run.
     */
    private RegisterInfo registerInfo;
    /**
     * Overwritten from KEY_NORMAL_PROCESS in onViewCreated, and that read also falls back to true.
     */
    private boolean normalProcess = true;
    /**
     * Package-private so RegisterCallback can pass it to the next screen; it also sets logout
     * visibility.
     */
    boolean canLogout = true;

    public DriverCardAfterPresenter(@NonNull HostContext hostContext, BaseDialogView baseDialogView) {
        super(hostContext, baseDialogView);
    }

    /**
     * Next is enabled only while registerInfo holds a non-empty back photo; this runs after every
     * change to that photo.
     */
    private void refreshPhotoBackState() {
        if (!NullPointUtils.isEmpty(registerInfo.getDriverPhotoBack())) {
            getView().setNextEnabled(true);
        } else {
            getView().setNextEnabled(false);
        }
    }

    /**
     * These three keys must match the ones read back in onViewCreated.
     */
    public static Intent createIntent(Context context, RegisterInfo registerInfo, boolean normalProcess, boolean canLogout) {
        Intent intent = new Intent(context, DriverCardAfterActivity.class);
        intent.putExtra("KEY_REGISTER_INFO_DRIVER_CARD", registerInfo);
        intent.putExtra("KEY_NORMAL_PROCESS", normalProcess);
        intent.putExtra("KEY_CAN_LOGOUT", canLogout);
        return intent;
    }

    @Override
    public void onDriverInfoLoaded(GetDriverInfoResponse response) {
        super.onDriverInfoLoaded(response);
        // A null response leaves the view and registerInfo unchanged. A non-empty back photo from
        // the server is both shown and stored, so submit sends it without a new shot. A non-empty
        // audit failure message is shown in a dialog.
        if (response != null) {
            if (!NullPointUtils.isEmpty(response.getDriverPhotoBack())) {
                getView().showDriverPhotoBack(response.getDriverPhotoBack());
                registerInfo.setDriverPhotoBack(response.getDriverPhotoBack());
            }
            if (!NullPointUtils.isEmpty(response.getAuditFailMsg())) {
                getView().showDialog("管理员备注", response.getAuditFailMsg());
            }
            refreshPhotoBackState();
        }
    }

    @Override
    public void goBack() {
        super.goBack();
        // Outside the normal process, going back also opens the DriverCardPresenter screen with
        // false and the current canLogout.
        if (!normalProcess) {
            getContext().startActivity(DriverCardPresenter.createIntentWithFlags(getContext(), false, canLogout));
        }
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View viewContext) {
        // Extras are read before super.onViewCreated runs. A missing boolean extra falls back to
        // true, so the default is the normal process with logout shown.
        Intent intent = ((Activity) getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            normalProcess = intent.getBooleanExtra("KEY_NORMAL_PROCESS", true);
            canLogout = intent.getBooleanExtra("KEY_CAN_LOGOUT", true);
        }
        getView().setLogoutVisible(canLogout);
        registerInfo = (RegisterInfo) intent.getSerializableExtra("KEY_REGISTER_INFO_DRIVER_CARD");
        super.onViewCreated(savedInstanceState, viewContext);
    }

    @Override
    public void submit() {
        //通过注册协议进行注册
        RegisterRequest registerRequest = new RegisterRequest();
        // Status 7 and the whole registerInfo go in one request; RegisterCallback handles the
        // reply.
        registerRequest.setRegisterStatus(7);
        registerRequest.setValues(registerInfo);
        new RegisterProtocol().request(registerRequest, new RegisterCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(TakePhotoResultEvent event) {
        // Only results tagged 7, the type openCamera passes to UploadIdCardPresenter, are handled.
        // It runs on the main thread, so the view can be updated directly.
        if (event.getTakeType() == 7) {
            //驾照反面
            registerInfo.setDriverPhotoBack(event.getImgUrl());
            //修改UI
            getView().showDriverPhotoBack(event.getImgUrl());
            refreshPhotoBackState();
        }
    }

    @Override
    public void openCamera() {
        getContext().startActivity(UploadIdCardPresenter.createIntent(getContext(), 7));
    }
}
