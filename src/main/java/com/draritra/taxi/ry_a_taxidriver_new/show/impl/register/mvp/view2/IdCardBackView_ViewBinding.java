/*
 * Binds the IdCardBackView widget fields by id. The parent binding handles the inherited title
 * views, then each field is looked up in the inflated source view and cast to its declared type.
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

public class IdCardBackView_ViewBinding extends TitleView_ViewBinding {
  @UiThread
  public IdCardBackView_ViewBinding(IdCardBackView target, View source) {
    // The parent constructor binds the title-bar views that IdCardBackView inherits before this
    // screen's own fields are set.
    super(target, source);

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // absent or the view has another type, so every id must exist in the layout.
    target.mRyIvPhoto = Utils.findRequiredViewAsType(source, R.id.ry_iv_photo, "field 'mRyIvPhoto'", ImageView.class);
    target.mRyTvChangePhoto = Utils.findRequiredViewAsType(source, R.id.ry_tv_change_photo, "field 'mRyTvChangePhoto'", TextView.class);
    target.mRyInputStartDate = Utils.findRequiredViewAsType(source, R.id.ry_input_start_date, "field 'mRyInputStartDate'", RyInputView.class);
    target.mRyInputDeadline = Utils.findRequiredViewAsType(source, R.id.ry_input_deadline, "field 'mRyInputDeadline'", RyInputView.class);
    target.mRyInputEndDate = Utils.findRequiredViewAsType(source, R.id.ry_input_end_date, "field 'mRyInputEndDate'", RyInputView.class);
    target.mRyBtnNextStep = Utils.findRequiredViewAsType(source, R.id.ry_btn_next_step, "field 'mRyBtnNextStep'", Button.class);
    target.mRyTvErrMsg = Utils.findRequiredViewAsType(source, R.id.ry_tv_err_msg, "field 'mRyTvErrMsg'", TextView.class);
  }
}
