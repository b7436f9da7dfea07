/*
 * Fills QualificationView's bound fields from an inflated layout. The constructor first lets
 * TitleView_ViewBinding do its part, then looks up each id under source and casts it to the
 * field's declared type. Utils.findRequiredViewAsType throws when a view is missing or of the
 * wrong type, and it names the field from the string argument in the error. A layout that drifts
 * from these ids therefore fails at bind time, not later with a null field.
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

public class QualificationView_ViewBinding extends TitleView_ViewBinding {
  /**
   * The annotation requires this constructor to run on the UI thread; each lookup is independent,
   * so the order of assignments has no effect.
   */
  @UiThread
  public QualificationView_ViewBinding(QualificationView target, View source) {
    super(target, source);

    // The quoted field name is used only in the error message and should match the field being
    // assigned.
    target.mRyInputDriverQualificationNum = Utils.findRequiredViewAsType(source, R.id.ry_input_driver_qualification_num, "field 'mRyInputDriverQualificationNum'", RyInputView.class);
    target.mRyInputIssuingAuthority = Utils.findRequiredViewAsType(source, R.id.ry_input_issuing_authority, "field 'mRyInputIssuingAuthority'", RyInputView.class);
    target.mRyInputIssuanceDate = Utils.findRequiredViewAsType(source, R.id.ry_input_issuance_date, "field 'mRyInputIssuanceDate'", RyInputView.class);
    target.mRyInputFirstDate = Utils.findRequiredViewAsType(source, R.id.ry_input_first_date, "field 'mRyInputFirstDate'", RyInputView.class);
    target.mRyInputStartDeadline = Utils.findRequiredViewAsType(source, R.id.ry_input_start_deadline, "field 'mRyInputStartDeadline'", RyInputView.class);
    target.mRyInputStartDate = Utils.findRequiredViewAsType(source, R.id.ry_input_start_date, "field 'mRyInputStartDate'", RyInputView.class);
    target.mRyInputEndDeadline = Utils.findRequiredViewAsType(source, R.id.ry_input_end_deadline, "field 'mRyInputEndDeadline'", RyInputView.class);
    target.mRyInputEndDate = Utils.findRequiredViewAsType(source, R.id.ry_input_end_date, "field 'mRyInputEndDate'", RyInputView.class);
    target.mRyIvPhotoFront = Utils.findRequiredViewAsType(source, R.id.ry_iv_photo_front, "field 'mRyIvPhotoFront'", ImageView.class);
    target.mRyIvPhotoBack = Utils.findRequiredViewAsType(source, R.id.ry_iv_photo_back, "field 'mRyIvPhotoBack'", ImageView.class);
    target.mRyTvChangePhotoFront = Utils.findRequiredViewAsType(source, R.id.ry_tv_change_photo_front, "field 'mRyTvChangePhotoFront'", TextView.class);
    target.mRyTvChangePhotoBack = Utils.findRequiredViewAsType(source, R.id.ry_tv_change_photo_back, "field 'mRyTvChangePhotoBack'", TextView.class);
    target.mRyBtnNextStep = Utils.findRequiredViewAsType(source, R.id.ry_btn_next_step, "field 'mRyBtnNextStep'", Button.class);
  }
}
