/*
 * Binds the radio group and next button of IsHasQualificationView after the parent binding has set
 * the inherited title views. A missing or wrongly typed view makes the lookup throw an
 * IllegalStateException.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

public class IsHasQualificationView_ViewBinding extends TitleView_ViewBinding {
  @UiThread
  public IsHasQualificationView_ViewBinding(IsHasQualificationView target, View source) {
    super(target, source);

    target.mRyRgIsHas = Utils.findRequiredViewAsType(source, R.id.ry_rg_is_has, "field 'mRyRgIsHas'", RadioGroup.class);
    target.mRyBtnNextStep = Utils.findRequiredViewAsType(source, R.id.ry_btn_next_step, "field 'mRyBtnNextStep'", Button.class);
  }
}
