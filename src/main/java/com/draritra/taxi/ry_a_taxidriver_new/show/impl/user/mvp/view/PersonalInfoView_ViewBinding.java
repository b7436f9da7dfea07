/*
 * Binds the thirteen PersonalInfoView fields by ID after the inherited title-bar fields, and
 * checks each view's class. Display widgets and clickable rows are bound as separate views, so a
 * row and the text inside it refer to different widgets.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

public class PersonalInfoView_ViewBinding extends TitleView_ViewBinding {
  @UiThread
  public PersonalInfoView_ViewBinding(PersonalInfoView target, View source) {
    // Title-bar binding comes first, so the base TitleView fields are set before this screen's
    // fields.
    super(target, source);

    // The avatar must be an ImageView because showDriverInfo loads the image into it.
    target.mRyIvAvatar = Utils.findRequiredViewAsType(source, R.id.ry_iv_avatar, "field 'mRyIvAvatar'", ImageView.class);
    target.mRyTvName = Utils.findRequiredViewAsType(source, R.id.ry_tv_name, "field 'mRyTvName'", TextView.class);
    target.mRyTvUnit = Utils.findRequiredViewAsType(source, R.id.ry_tv_unit, "field 'mRyTvUnit'", TextView.class);
    target.mRyTvCertificate = Utils.findRequiredViewAsType(source, R.id.ry_tv_certificate, "field 'mRyTvCertificate'", TextView.class);
    target.mRyTvPhone = Utils.findRequiredViewAsType(source, R.id.ry_tv_phone, "field 'mRyTvPhone'", TextView.class);
    // The phone row and the phone-management row are separate containers, and showDriverInfo
    // toggles their visibility by driver type.
    target.mRyLlPhone = Utils.findRequiredViewAsType(source, R.id.ry_ll_phone, "field 'mRyLlPhone'", LinearLayout.class);
    target.mRyLlPhoneManagement = Utils.findRequiredViewAsType(source, R.id.ry_ll_phone_management, "field 'mRyLlPhoneManagement'", LinearLayout.class);
    // The password label holds the set or not-set text, while the row around it takes the click.
    target.mRyTvPassword = Utils.findRequiredViewAsType(source, R.id.ry_tv_password, "field 'mRyTvPassword'", TextView.class);
    target.mRyLlPassword = Utils.findRequiredViewAsType(source, R.id.ry_ll_password, "field 'mRyLlPassword'", LinearLayout.class);
    target.mRyLlCancellation = Utils.findRequiredViewAsType(source, R.id.ry_ll_cancellation, "field 'mRyLlCancellation'", LinearLayout.class);
    // The WeChat row and its text are bound separately. The row takes the click, and the text is
    // filled by showWechatAccount.
    target.mRyLlWechatAccount = Utils.findRequiredViewAsType(source, R.id.ry_ll_wechat_account, "field 'mRyLlWechatAccount'", LinearLayout.class);
    target.mRyTvWechatAccount = Utils.findRequiredViewAsType(source, R.id.ry_tv_wechat_account, "field 'mRyTvWechatAccount'", TextView.class);
    // Any ID missing from the layout makes the lookup throw, with the quoted field name in the
    // message.
    target.mRyBtnLogout = Utils.findRequiredViewAsType(source, R.id.ry_btn_logout, "field 'mRyBtnLogout'", Button.class);
  }
}
