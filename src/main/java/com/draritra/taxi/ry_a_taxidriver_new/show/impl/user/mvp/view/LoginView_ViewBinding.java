/*
 * Assigns all thirteen widget fields of LoginView from the inflated layout. Unlike the other
 * bindings here, it implements Unbinder directly instead of extending TitleView_ViewBinding, so no
 * title-bar fields are bound for this screen. unbind has an empty body and leaves the fields
 * pointing at their views.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyEditView;
import com.briroria.ruyuetripdriver.R;

public class LoginView_ViewBinding implements Unbinder {
  @UiThread
  public LoginView_ViewBinding(LoginView target, View source) {

    // Each lookup throws if the ID is missing or the view is not of the given class. RyEditView is
    // checked as the custom input type that LoginView's phone and password fields expect.
    target.mRyEdtPhone = Utils.findRequiredViewAsType(source, R.id.ry_edt_phone, "field 'mRyEdtPhone'", RyEditView.class);
    target.mRlVerCode = Utils.findRequiredViewAsType(source, R.id.ry_rl_ver_code, "field 'mRlVerCode'", RelativeLayout.class);
    // The code field is a plain EditText, which is why LoginView trims its Editable text itself.
    target.mRyEdtVerCode = Utils.findRequiredViewAsType(source, R.id.ry_edt_ver_code, "field 'mRyEdtVerCode'", EditText.class);
    target.mRyBtnGetVerCode = Utils.findRequiredViewAsType(source, R.id.ry_btn_get_ver_code, "field 'mRyBtnGetVerCode'", Button.class);
    target.mRyLlPassword = Utils.findRequiredViewAsType(source, R.id.ry_ll_password, "field 'mRyLlPassword'", LinearLayout.class);
    target.mRyEdtPassword = Utils.findRequiredViewAsType(source, R.id.ry_edt_password, "field 'mRyEdtPassword'", RyEditView.class);
    target.mRyBtnLogin = Utils.findRequiredViewAsType(source, R.id.ry_btn_login, "field 'mRyBtnLogin'", Button.class);
    target.mRyTvChangeLoginWay = Utils.findRequiredViewAsType(source, R.id.ry_tv_change_login_way, "field 'mRyTvChangeLoginWay'", TextView.class);
    target.mRyTvForgetPassword = Utils.findRequiredViewAsType(source, R.id.ry_tv_forget_password, "field 'mRyTvForgetPassword'", TextView.class);
    target.mRyCbAgreement = Utils.findRequiredViewAsType(source, R.id.ry_cb_agreement, "field 'mRyCbAgreement'", CheckBox.class);
    target.mRyTvProtocol = Utils.findRequiredViewAsType(source, R.id.ry_tv_protocol, "field 'mRyTvProtocol'", TextView.class);
    target.mRyTvErrMsg = Utils.findRequiredViewAsType(source, R.id.ry_tv_err_msg, "field 'mRyTvErrMsg'", TextView.class);
    target.mRyIvOneClickLogin = Utils.findRequiredViewAsType(source, R.id.ry_iv_one_click_login, "field 'mRyIvOneClickLogin'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
