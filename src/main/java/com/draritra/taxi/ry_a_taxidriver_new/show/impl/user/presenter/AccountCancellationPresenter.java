/*
 * Drives the account cancellation page. On view creation it shows the logged-in user's mobile and
 * requests the driver info, and DriverInfoCallback fills in the time left. onRetry builds a
 * cancellation request with the current location and sends it, and CancellationCallback toasts the
 * server message and closes the page. Both callbacks hold a reference back to this presenter and
 * reach the view through it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CancellationRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetDriverInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.CancellationProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetDriverInfoProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.AccountCancellationResultActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.AvatarView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.RetryPresenter;

import app.mvp.view.HostContext;

/**
 * 注销账户
 */
public class AccountCancellationPresenter extends PermissionPresenter<AvatarView>
        implements RetryPresenter {

    public AccountCancellationPresenter(@NonNull HostContext context, BaseDialogView dialogView) {
        super(context, dialogView);
    }

    /**
     * 创建Intent
     */
    public static Intent createIntent(Context context) {
        // The intent targets AccountCancellationResultActivity and carries no extras, so the
        // receiving page reads nothing from it.
        return new Intent(context, AccountCancellationResultActivity.class);
    }

    private void loadDriverInfo() {
        GetDriverInfoRequest request = new GetDriverInfoRequest();
        new GetDriverInfoProtocol().request(request, new DriverInfoCallback(this));
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        // The phone is shown only for a logged-in user; otherwise the view is left as it was and
        // only the driver info request runs.
        if (getUserInfo().isLogin()) {
            // show mobile at first
            getView().showPhone(getUserInfo().getUser().getMobile());
        }
        // The request goes out on every view creation, whether or not the user is logged in.
        loadDriverInfo();
    }

    @Override
    public void onRetry() {
        // create cancellation
        PositionInfo positionInfo = LocationHelper.INSTANCE.getLocationInfo();
        CancellationRequest request = new CancellationRequest();
        // Cancel type 0 is the only value this presenter ever sends.
        request.setCancelType(0);
        request.setLat(positionInfo.getLatitude());
        request.setLng(positionInfo.getLongitude());
        new CancellationProtocol().request(request, new CancellationCallback(this));
    }
}
