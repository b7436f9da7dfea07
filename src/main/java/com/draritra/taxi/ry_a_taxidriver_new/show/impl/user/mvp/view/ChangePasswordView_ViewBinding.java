/*
 * Butter Knife binding for ChangePasswordView. It binds the superclass title views. Then it
 * resolves the three password inputs as RyEditView and the confirm button as Button, assigning
 * each to the target's package-private field.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyEditView;
import com.briroria.ruyuetripdriver.R;

public class ChangePasswordView_ViewBinding extends TitleView_ViewBinding {
    @UiThread
    public ChangePasswordView_ViewBinding(ChangePasswordView target, View source) {
        super(target, source);

        // A missing id or a view of another class makes the lookup throw. The layout therefore
        // needs all three RyEditView inputs, including the old-password one that updateView may
        // hide.
        target.mRyEdtOldPassword = Utils.findRequiredViewAsType(source, R.id.ry_edt_old_password, "field 'mRyEdtOldPassword'", RyEditView.class);
        target.mRyEdtNewPassword = Utils.findRequiredViewAsType(source, R.id.ry_edt_new_password, "field 'mRyEdtNewPassword'", RyEditView.class);
        target.mRyEdtNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.ry_edt_new_password_again, "field 'mRyEdtNewPasswordAgain'", RyEditView.class);
        target.mRyBtnEnsureChange = Utils.findRequiredViewAsType(source, R.id.ry_btn_ensure_change, "field 'mRyBtnEnsureChange'", Button.class);
    }
}
