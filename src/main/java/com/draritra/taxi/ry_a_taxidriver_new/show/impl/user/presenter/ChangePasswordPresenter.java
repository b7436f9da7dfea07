/*
 * Drives the password page in one of two modes read from the launch intent: 0 resets the password,
 * and any other value changes it. saveProfile checks the entered passwords for the current mode,
 * then sends only the new password, and ChangePasswordCallback flags passwordChanged and moves on
 * to the driver home. In reset mode, going back also opens the login page, and destroying the page
 * without a successful change logs the user out.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.ChangePasswordRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.ChangePasswordProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.ChangePasswordActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.PositionView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ProfilePresenter;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

import app.mvp.view.HostContext;

public class ChangePasswordPresenter extends PermissionPresenter<PositionView>
        implements ProfilePresenter {
    /**
     * MODE: 操作模式（0：重置，1：修改）
     */
    private int mode = 0;
    /**
     * 是否修改密码，控制是否重新登录
     */
    boolean passwordChanged = false;

    public ChangePasswordPresenter(@NonNull HostContext context, BaseDialogView dialogView) {
        super(context, dialogView);
    }

    /**
     * 创建Intent
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        // The type is stored under KEY_TYPE, which onViewCreated reads back into mode. Passing 0
        // gives reset, and any other value takes the change branch of saveProfile.
        intent.putExtra("KEY_TYPE", type);
        return intent;
    }

    @Override
    public void saveProfile(String password, String newPassword, String confirmPassword) {
        // Reset mode needs only the new and confirm fields, while the other mode also requires the
        // current password. In both modes, a mismatch such as "abc1" against "abc2" stops with a
        // toast before any request is built.
        if (mode == 0) {
            if (NullPointUtils.isEmpty(newPassword, confirmPassword) || !newPassword.equals(confirmPassword)) {
                ToastUtils.toastInCenter("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u6216\u5bc6\u7801\u4e0d\u4e00\u81f4");
                return;
            }
        } else {
            if (NullPointUtils.isEmpty(password, newPassword, confirmPassword) || !newPassword.equals(confirmPassword)) {
                ToastUtils.toastInCenter("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u6216\u5bc6\u7801\u4e0d\u4e00\u81f4");
                return;
            }
        }

        ChangePasswordRequest request = new ChangePasswordRequest();
        request.setNewPassword(newPassword);
        new ChangePasswordProtocol().request(request, new ChangePasswordCallback(this));
    }

    @Override
    public void goBack() {
        super.goBack();
        // In reset mode, going back also opens the login page.
        if (mode == 0)
            getContext().startActivity(LoginPresenter.buildLoginIntent(getContext()));
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        Intent intent = ((Activity) getContext()).getIntent();
        // Without an intent the mode keeps its default 0, so the page behaves as a reset.
        if (!NullPointUtils.isEmpty(intent)) {
            mode = intent.getIntExtra("KEY_TYPE", 0);
        }
        // The view is told the mode after it is read, so it can lay out the fields for reset or
        // change.
        getView().updateView(mode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When a reset is left unfinished, the session is ended so the user does not stay logged
        // in.
        if (!passwordChanged && mode == 0)
            getUserInfo().logout();
    }
}
