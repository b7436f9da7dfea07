/*
 * Butter Knife binding that fills all sixteen @BindView fields of TaxiCollectionView from the
 * inflated layout. The parent TitleView binding runs first with the same target and source.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

public class TaxiCollectionView_ViewBinding extends TitleView_ViewBinding {
  @UiThread
  public TaxiCollectionView_ViewBinding(TaxiCollectionView target, View source) {
    super(target, source);

    // findRequiredViewAsType throws, naming the quoted field, when the ID is missing or the view
    // has another class. The layout must therefore contain all sixteen IDs, even for sections that
    // showOrderDetail hides.
    target.mRyTvOrderNo = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_no, "field 'mRyTvOrderNo'", TextView.class);
    target.mRyTvFeeUnit = Utils.findRequiredViewAsType(source, R.id.ry_tv_fee_unit, "field 'mRyTvFeeUnit'", TextView.class);
    target.mRyTvOrderFee = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_fee, "field 'mRyTvOrderFee'", TextView.class);
    target.mRyTvMoneyHint = Utils.findRequiredViewAsType(source, R.id.ry_tv_money_hint, "field 'mRyTvMoneyHint'", TextView.class);
    // Both money inputs must be EditText, because the view attaches text watchers to them and
    // reads their Editable content.
    target.mRyEdtMoney = Utils.findRequiredViewAsType(source, R.id.ry_edt_money, "field 'mRyEdtMoney'", EditText.class);
    target.mRyLlOfflineCollection = Utils.findRequiredViewAsType(source, R.id.ry_ll_offline_collection, "field 'mRyLlOfflineCollection'", LinearLayout.class);
    target.mRyLlPayment = Utils.findRequiredViewAsType(source, R.id.ry_ll_payment, "field 'mRyLlPayment'", LinearLayout.class);
    target.mRyLlFinishOrder = Utils.findRequiredViewAsType(source, R.id.ry_ll_finish_order, "field 'mRyLlFinishOrder'", LinearLayout.class);
    target.mRyLlInputMoney = Utils.findRequiredViewAsType(source, R.id.ry_ll_input_money, "field 'mRyLlInputMoney'", LinearLayout.class);
    target.mRyLlAddRoadFee = Utils.findRequiredViewAsType(source, R.id.ry_ll_add_road_fee, "field 'mRyLlAddRoadFee'", LinearLayout.class);
    // The road fee input row is bound even while hidden, and the add-road-fee click only changes
    // its visibility.
    target.mRyLlInputRoadFee = Utils.findRequiredViewAsType(source, R.id.ry_ll_input_road_fee, "field 'mRyLlInputRoadFee'", LinearLayout.class);
    target.mRyEdtRoadFee = Utils.findRequiredViewAsType(source, R.id.ry_edt_road_fee, "field 'mRyEdtRoadFee'", EditText.class);
    target.mRyTvTip = Utils.findRequiredViewAsType(source, R.id.ry_tv_tip, "field 'mRyTvTip'", TextView.class);
    target.mRyTvOnlinePayTip = Utils.findRequiredViewAsType(source, R.id.ry_tv_online_pay_tip, "field 'mRyTvOnlinePayTip'", TextView.class);
    target.mRyTvOnlineBeenPaid = Utils.findRequiredViewAsType(source, R.id.ry_tv_online_been_paid, "field 'mRyTvOnlineBeenPaid'", TextView.class);
    target.mRyTvOnePriceTip = Utils.findRequiredViewAsType(source, R.id.ry_tv_one_price_tip, "field 'mRyTvOnePriceTip'", TextView.class);
  }
}
