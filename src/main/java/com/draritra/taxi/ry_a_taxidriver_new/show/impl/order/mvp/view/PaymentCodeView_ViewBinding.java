/*
 * Butter Knife binding that fills PaymentCodeView's widget fields from the inflated layout. The
 * parent TitleView binding runs first with the same target and source.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

public class PaymentCodeView_ViewBinding extends TitleView_ViewBinding {
  @UiThread
  public PaymentCodeView_ViewBinding(PaymentCodeView target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // class, and the quoted field name appears in that error.
    target.mRyIvQrCode = Utils.findRequiredViewAsType(source, R.id.ry_iv_qr_code, "field 'mRyIvQrCode'", ImageView.class);
    target.mRyTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_money, "field 'mRyTvOrderMoney'", TextView.class);
    target.mRyTvProductName = Utils.findRequiredViewAsType(source, R.id.ry_tv_product_name, "field 'mRyTvProductName'", TextView.class);
    target.mRyTvBusinessName = Utils.findRequiredViewAsType(source, R.id.ry_tv_business_name, "field 'mRyTvBusinessName'", TextView.class);
  }
}
