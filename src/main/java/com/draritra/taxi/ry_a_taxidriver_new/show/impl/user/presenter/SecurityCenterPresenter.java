/*
 * Backs the security centre screen. Each resume shows the address from the position LocationHelper
 * currently holds, asks the server whether an emergency contact is set and re-checks the
 * audio-recording permission. EmergencyContactCallback turns the server's count into the view's
 * contact-set flag. The other actions open related activities.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetEmergencyContactRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetEmergencyContactProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.AlarmActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.RecordingPromptActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.SecurityCenterActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.SecurityPromptActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ActionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.FormView;

import app.mvp.view.HostContext;

public class SecurityCenterPresenter extends PermissionPresenter<FormView> implements ActionPresenter {

    public SecurityCenterPresenter(@NonNull HostContext hostContext, BaseDialogView mBaseView) {
        super(hostContext, mBaseView);
    }

    /**
     * Builds the intent for SecurityCenterActivity; callers start it themselves.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SecurityCenterActivity.class);
    }

    private void loadEmergencyContact() {
        GetEmergencyContactRequest request = new GetEmergencyContactRequest();
        // A logged-in user's mobile is attached; when logged out, the request goes out without an
        // account.
        if (getUserInfo().isLogin()) {
            request.setUserAccount(getUserInfo().getUser().getMobile());
        }
        new GetEmergencyContactProtocol().request(request, new EmergencyContactCallback(this));
    }

    @Override
    public void openAlarm() {
        getContext().startActivity(AlarmActivity.newIntent(getContext()));
    }

    @Override
    public void openRecordingPrompt() {
        getContext().startActivity(RecordingPromptActivity.createIntent(getContext()));
    }

    @Override
    public void openSecurityPrompt() {
        getContext().startActivity(SecurityPromptActivity.createIntent(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes the position LocationHelper currently holds; no location request is made here.
        PositionInfo position = LocationHelper.INSTANCE.getLocationInfo();
        getView().showCurrentPosition(position.getAddress());
        loadEmergencyContact();
        // Checked on every resume, so a permission granted or revoked in system settings shows
        // when the user returns.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            getView().setAuthorized(true);
        } else {
            getView().setAuthorized(false);
        }
    }

    @Override
    public void openEmergencyContacts() {
        // The contact-set flag refreshes on the next resume, after this screen is left.
        getContext().startActivity(EmergencyContactPresenter.createIntent(getContext()));
    }
}
