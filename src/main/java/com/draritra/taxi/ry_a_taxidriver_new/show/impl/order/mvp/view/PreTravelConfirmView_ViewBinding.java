/*
 * Butter Knife binding that assigns each @BindView field of PreTravelConfirmView from the inflated
 * layout. The parent TitleView binding runs first with the same target and source.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

public class PreTravelConfirmView_ViewBinding extends TitleView_ViewBinding {
  @UiThread
  public PreTravelConfirmView_ViewBinding(PreTravelConfirmView target, View source) {
    super(target, source);

    // Each lookup throws if the layout lacks the ID or the view has another class, and the quoted
    // field name appears in the error. Every bound widget must therefore exist in the layout,
    // including ones that correction mode hides.
    target.mRyRvPic = Utils.findRequiredViewAsType(source, R.id.ry_rv_pic, "field 'mRyRvPic'", RecyclerView.class);
    target.mRyLayoutSecurityCenter = Utils.findRequiredViewAsType(source, R.id.ry_layout_security_center, "field 'mRyLayoutSecurityCenter'", LinearLayout.class);
    target.mRyTvMileageConfirm = Utils.findRequiredViewAsType(source, R.id.ry_tv_mileage_confirm, "field 'mRyTvMileageConfirm'", TextView.class);
    target.mRyTvPrompt = Utils.findRequiredViewAsType(source, R.id.ry_tv_prompt, "field 'mRyTvPrompt'", TextView.class);
    target.mRyLlTravelInfo = Utils.findRequiredViewAsType(source, R.id.ry_ll_travel_info, "field 'mRyLlTravelInfo'", LinearLayout.class);
    target.mRyBtnStartTodayTask = Utils.findRequiredViewAsType(source, R.id.ry_btn_start_today_task, "field 'mRyBtnStartTodayTask'", Button.class);
    // The mileage input must be an EditText, because the confirm click reads its text.
    target.mRyEdtCurrentMileage = Utils.findRequiredViewAsType(source, R.id.ry_edt_current_mileage, "field 'mRyEdtCurrentMileage'", EditText.class);
    target.mRyTvOrderType = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_type, "field 'mRyTvOrderType'", TextView.class);
    target.mRyTvStartAddress = Utils.findRequiredViewAsType(source, R.id.ry_tv_start_address, "field 'mRyTvStartAddress'", TextView.class);
    target.mRyTvPassenger = Utils.findRequiredViewAsType(source, R.id.ry_tv_passenger, "field 'mRyTvPassenger'", TextView.class);
    target.mRyTvUseCarTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_use_car_time, "field 'mRyTvUseCarTime'", TextView.class);
  }
}
