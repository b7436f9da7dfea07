/*
 * Binds the company input, company name label, error label and next button of JoinCompanyView
 * after the parent binding sets the inherited title views.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyInputView;
import com.briroria.ruyuetripdriver.R;

public class JoinCompanyView_ViewBinding extends TitleView_ViewBinding {
  @UiThread
  public JoinCompanyView_ViewBinding(JoinCompanyView target, View source) {
    super(target, source);

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // from the layout or has another type.
    target.mRyInputCompany = Utils.findRequiredViewAsType(source, R.id.ry_input_company, "field 'mRyInputCompany'", RyInputView.class);
    target.mRyTvCompanyName = Utils.findRequiredViewAsType(source, R.id.ry_tv_company_name, "field 'mRyTvCompanyName'", TextView.class);
    target.mRyTvErrMsg = Utils.findRequiredViewAsType(source, R.id.ry_tv_err_msg, "field 'mRyTvErrMsg'", TextView.class);
    target.mRyBtnNextStep = Utils.findRequiredViewAsType(source, R.id.ry_btn_next_step, "field 'mRyBtnNextStep'", Button.class);
  }
}
