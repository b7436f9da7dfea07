/*
 * Fills the four ForgetPasswordView fields from the inflated layout, after TitleView_ViewBinding
 * has bound the inherited title views. Each lookup is by resource ID and is checked against the
 * expected widget type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

public class ForgetPasswordView_ViewBinding extends TitleView_ViewBinding {
  @UiThread
  public ForgetPasswordView_ViewBinding(ForgetPasswordView target, View source) {
    // Binds the base title-bar fields first, then the fields declared on ForgetPasswordView.
    super(target, source);

    // findRequiredViewAsType throws if the ID is absent or the view has another type, and the
    // quoted field text names the field in that error.
    target.mRyTvPhone = Utils.findRequiredViewAsType(source, R.id.ry_tv_phone, "field 'mRyTvPhone'", TextView.class);
    target.mRyEdtVerCode = Utils.findRequiredViewAsType(source, R.id.ry_edt_ver_code, "field 'mRyEdtVerCode'", EditText.class);
    target.mRyBtnGetVerCode = Utils.findRequiredViewAsType(source, R.id.ry_btn_get_ver_code, "field 'mRyBtnGetVerCode'", Button.class);
    target.mRyBtnEnsure = Utils.findRequiredViewAsType(source, R.id.ry_btn_ensure, "field 'mRyBtnEnsure'", Button.class);
  }
}
