/*
 * Presenter for a registration step where the driver sets a choice-job flag; its intent targets
 * IsHasQualificationActivity. onViewCreated reads the process and logout flags from that intent,
 * and onDriverInfoLoaded restores the saved flag and any audit-failure note. submit sends the flag
 * with register status 9, and ContractCallback then reads choiceJobFlag and canLogout to pick the
 * next screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.RegisterRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.info.RegisterInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register.RegisterProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.IsHasQualificationActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.SwitchView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.ToggleView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import app.mvp.view.HostContext;

public class ContractNavigator extends BaseRegisterPresenter<ToggleView> implements SwitchView {

    /**
     * These extra keys are shared by createIntentWithFlags and onViewCreated; if they differ, the
     * extras fall back to their defaults of true.
     */
    private static final String KEY_NORMAL_PROCESS = "KEY_NORMAL_PROCESS";
    private static final String KEY_CAN_LOGOUT = "KEY_CAN_LOGOUT";

    private boolean normalProcess = true;
    /**
     * These fields are package-private so ContractCallback can read them after a submit.
     * choiceJobFlag changes only through setChoiceJobFlag.
     */
    boolean choiceJobFlag = false;
    boolean canLogout = true;

    public static Intent createIntent(Context context, boolean normalProcess) {
        // This shortcut leaves logout allowed.
        return createIntentWithFlags(context, normalProcess, true);
    }

    public static Intent createIntentWithFlags(Context context, boolean normalProcess, boolean canLogout) {
        Intent intent = new Intent(context, IsHasQualificationActivity.class);
        intent.putExtra(KEY_NORMAL_PROCESS, normalProcess);
        intent.putExtra(KEY_CAN_LOGOUT, canLogout);
        return intent;
    }

    public ContractNavigator(@NonNull HostContext context, BaseDialogView baseDialogView) {
        super(context, baseDialogView);
    }

    @Override
    public void onDriverInfoLoaded(GetDriverInfoResponse infoResponse) {
        super.onDriverInfoLoaded(infoResponse);
        // A null response gets only the base handling. The saved flag and an audit-failure message
        // are shown only when present.
        if (infoResponse != null) {
            getView().setChoiceJobFlag(infoResponse.isChoiceJobFlag());
            if (!NullPointUtils.isEmpty(infoResponse.getAuditFailMsg())) {
                getView().showDialog("管理员备注", infoResponse.getAuditFailMsg());
            }
        }
    }

    @Override
    public void goBack() {
        super.goBack();
        // In the non-normal process, going back goes straight on to DriverCardPresenter's screen,
        // again with normalProcess false and the current canLogout.
        if (!normalProcess) {
            getContext().startActivity(DriverCardPresenter.createIntentWithFlags(getContext(), false, canLogout));
        }
    }

    @Override
    public void setChoiceJobFlag(boolean choiceJobFlag) {
        this.choiceJobFlag = choiceJobFlag;
    }

    @Override
    public void onViewCreated(Bundle bundle, View contentView) {
        super.onViewCreated(bundle, contentView);

        // This assumes the host context is an Activity; any other context makes the cast throw
        // ClassCastException.
        Intent intent = ((Activity)getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            // Missing extras default to true, meaning a normal process with logout allowed.
            normalProcess = intent.getBooleanExtra(KEY_NORMAL_PROCESS, true);
            canLogout = intent.getBooleanExtra(KEY_CAN_LOGOUT, true);
        }
        getView().setLogoutVisible(canLogout);
        // The view starts with the flag off, and a later onDriverInfoLoaded may set the saved
        // value.
        getView().setChoiceJobFlag(false);
    }

    @Override
    public void submit() {
        RegisterInfo registerInfo = new RegisterInfo();
        registerInfo.setChoiceJobFlag(choiceJobFlag);
        RegisterRequest registerRequest = new RegisterRequest();
        // The request carries register status 9 and only the choice-job flag as its values.
        registerRequest.setRegisterStatus(9);
        registerRequest.setValues(registerInfo);
        new RegisterProtocol().request(registerRequest, new ContractCallback(this));
    }
}
