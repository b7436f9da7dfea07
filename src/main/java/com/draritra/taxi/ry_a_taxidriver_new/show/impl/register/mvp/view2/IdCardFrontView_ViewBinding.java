/*
 * Binds the IdCardFrontView widgets by id. The parent binding first sets the inherited title
 * views, then each field of this screen is looked up in the inflated source view and cast to its
 * declared type, including the five RyInputView fields.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyInputView;
import com.briroria.ruyuetripdriver.R;

public class IdCardFrontView_ViewBinding extends TitleView_ViewBinding {
  @UiThread
  public IdCardFrontView_ViewBinding(IdCardFrontView target, View source) {
    // The parent constructor binds the title-bar views that IdCardFrontView inherits before this
    // screen's own fields.
    super(target, source);

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing from the layout or the view has another type, so the layout must hold every id
    // used here.
    target.mRyIvPhoto = Utils.findRequiredViewAsType(source, R.id.ry_iv_photo, "field 'mRyIvPhoto'", ImageView.class);
    target.mRyTvChangePhoto = Utils.findRequiredViewAsType(source, R.id.ry_tv_change_photo, "field 'mRyTvChangePhoto'", TextView.class);
    target.mRyInputName = Utils.findRequiredViewAsType(source, R.id.ry_input_name, "field 'mRyInputName'", RyInputView.class);
    target.mRyInputSex = Utils.findRequiredViewAsType(source, R.id.ry_input_sex, "field 'mRyInputSex'", RyInputView.class);
    target.mRyInputIdCardNum = Utils.findRequiredViewAsType(source, R.id.ry_input_id_card_num, "field 'mRyInputIdCardNum'", RyInputView.class);
    target.mRyInputAddress = Utils.findRequiredViewAsType(source, R.id.ry_input_address, "field 'mRyInputAddress'", RyInputView.class);
    target.mRyInputNation = Utils.findRequiredViewAsType(source, R.id.ry_input_nation, "field 'mRyInputNation'", RyInputView.class);
    target.mRyBtnNextStep = Utils.findRequiredViewAsType(source, R.id.ry_btn_next_step, "field 'mRyBtnNextStep'", Button.class);
    target.mRyTvErrMsg = Utils.findRequiredViewAsType(source, R.id.ry_tv_err_msg, "field 'mRyTvErrMsg'", TextView.class);
  }
}
