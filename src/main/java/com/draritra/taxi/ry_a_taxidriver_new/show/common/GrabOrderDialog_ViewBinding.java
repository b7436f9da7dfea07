/*
 * Binds GrabOrderDialog's view fields to views found by id in the inflated layout, and clears them
 * again on unbind. The constructor assigns each field once; unbind may run once and rejects any
 * later call.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.ruyuetripdriver.R;

public class GrabOrderDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private GrabOrderDialog target;

  @UiThread
  public GrabOrderDialog_ViewBinding(GrabOrderDialog target, View source) {
    this.target = target;
    // findRequiredViewAsType fails when the id is absent from the source view or the view has
    // another type, so a layout mismatch shows up here when the binding is built and not later as
    // a null field.
    target.mRyIvClose = Utils.findRequiredViewAsType(source, R.id.ry_iv_close, "field 'mRyIvClose'", ImageView.class);
    target.mRyTvTitle = Utils.findRequiredViewAsType(source, R.id.ry_tv_title, "field 'mRyTvTitle'", TextView.class);
    target.mRyTvMoney = Utils.findRequiredViewAsType(source, R.id.ry_tv_money, "field 'mRyTvMoney'", TextView.class);
    target.mRyTvGrabTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_grab_time, "field 'mRyTvGrabTime'", TextView.class);
    target.mRyRvAddress = Utils.findRequiredViewAsType(source, R.id.ry_rv_address, "field 'mRyRvAddress'", RecyclerView.class);
    target.mRyLlGrabOrder = Utils.findRequiredViewAsType(source, R.id.ry_ll_grab_order, "field 'mRyLlGrabOrder'", LinearLayout.class);
    target.mRyLlStartOrder = Utils.findRequiredViewAsType(source, R.id.ry_ll_start_order, "field 'mRyLlStartOrder'", LinearLayout.class);
    target.mRyLlEstimatePrice = Utils.findRequiredViewAsType(source, R.id.ry_ll_estimate_price, "field 'mRyLlEstimatePrice'", LinearLayout.class);
    target.mRyTvTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_time, "field 'mRyTvTime'", TextView.class);
    target.mRyTvStartOrderHint = Utils.findRequiredViewAsType(source, R.id.ry_tv_start_order_hint, "field 'mRyTvStartOrderHint'", TextView.class);
    target.mRyBtnCancel = Utils.findRequiredViewAsType(source, R.id.ry_btn_cancel, "field 'mRyBtnCancel'", Button.class);
  }

  @Override
  public void unbind() {
    GrabOrderDialog target = this.target;
    // Because target is nulled on the first call, a second unbind throws here instead of silently
    // succeeding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // Each field assigned in the constructor is nulled here, so the dialog no longer holds
    // references to its views.
    target.mRyIvClose = null;
    target.mRyTvTitle = null;
    target.mRyTvMoney = null;
    target.mRyTvGrabTime = null;
    target.mRyRvAddress = null;
    target.mRyLlGrabOrder = null;
    target.mRyLlStartOrder = null;
    target.mRyLlEstimatePrice = null;
    target.mRyTvTime = null;
    target.mRyTvStartOrderHint = null;
    target.mRyBtnCancel = null;
  }
}
