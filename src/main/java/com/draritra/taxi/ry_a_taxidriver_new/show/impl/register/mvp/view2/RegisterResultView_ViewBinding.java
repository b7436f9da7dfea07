/*
 * Binds RegisterResultView's two fields after TitleView_ViewBinding has run;
 * findRequiredViewAsType throws if either id is missing from the layout or has a different view
 * type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

public class RegisterResultView_ViewBinding extends TitleView_ViewBinding {
  @UiThread
  public RegisterResultView_ViewBinding(RegisterResultView target, View source) {
    super(target, source);

    target.mRyTvResultInfo = Utils.findRequiredViewAsType(source, R.id.ry_tv_result_info, "field 'mRyTvResultInfo'", TextView.class);
    target.mRyBtnCancelApply = Utils.findRequiredViewAsType(source, R.id.ry_btn_cancel_apply, "field 'mRyBtnCancelApply'", Button.class);
  }
}
