/*
 * Butter Knife binding for ChangePhoneView. It runs the superclass binding for the title views.
 * Then it resolves the old-phone text, the new-phone RyEditView, the code input and both buttons
 * by id into the target's fields.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyEditView;
import com.briroria.ruyuetripdriver.R;

public class ChangePhoneView_ViewBinding extends TitleView_ViewBinding {
    @UiThread
    public ChangePhoneView_ViewBinding(ChangePhoneView target, View source) {
        super(target, source);

        // Each lookup is required and type-checked, so the layout must give these five ids to
        // views of exactly the declared classes. Otherwise findRequiredViewAsType throws during
        // binding, before initView attaches any listeners.
        target.mRyTvOldPhone = Utils.findRequiredViewAsType(source, R.id.ry_tv_old_phone, "field 'mRyTvOldPhone'", TextView.class);
        target.mRyEdtNewPhone = Utils.findRequiredViewAsType(source, R.id.ry_edt_new_phone, "field 'mRyEdtNewPhone'", RyEditView.class);
        target.mRyEdtVerCode = Utils.findRequiredViewAsType(source, R.id.ry_edt_ver_code, "field 'mRyEdtVerCode'", EditText.class);
        target.mRyBtnGetVerCode = Utils.findRequiredViewAsType(source, R.id.ry_btn_get_ver_code, "field 'mRyBtnGetVerCode'", Button.class);
        target.mRyBtnConfirmChange = Utils.findRequiredViewAsType(source, R.id.ry_btn_confirm_change, "field 'mRyBtnConfirmChange'", Button.class);
    }
}
