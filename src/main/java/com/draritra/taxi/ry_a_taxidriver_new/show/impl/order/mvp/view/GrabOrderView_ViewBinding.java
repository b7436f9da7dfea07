/*
 * Fills GrabOrderView's annotated view fields from the inflated layout. It makes one lookup per
 * field by resource id and casts each result to the field's declared type, including RecyclerView
 * and NestedScrollView. The superclass binds the base title-view fields first.
 * findRequiredViewAsType throws if an id is missing or the view has the wrong type, and it names
 * the field in the error message. No click listeners are bound here, because GrabOrderView sets
 * its own in initView.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

public class GrabOrderView_ViewBinding extends TitleView_ViewBinding {

    @UiThread
    public GrabOrderView_ViewBinding(GrabOrderView target, View source) {
        // The base title-view fields are bound before the fields of this subclass.
        super(target, source);

        // Each id and type must match the @BindView annotation on the corresponding field of
        // GrabOrderView. A field added there without a line here stays null.
        target.mRyTvOrderTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_time, "field 'mRyTvOrderTime'", TextView.class);
        target.mRyTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_money, "field 'mRyTvOrderMoney'", TextView.class);
        target.mRyLlEstimatePrice = Utils.findRequiredViewAsType(source, R.id.ry_ll_estimate_price, "field 'mRyLlEstimatePrice'", LinearLayout.class);
        target.mRyTvPrompt = Utils.findRequiredViewAsType(source, R.id.ry_tv_prompt, "field 'mRyTvPrompt'", TextView.class);
        target.mRyRvAddress = Utils.findRequiredViewAsType(source, R.id.ry_rv_address, "field 'mRyRvAddress'", RecyclerView.class);
        target.mRyBtnCallPassengers = Utils.findRequiredViewAsType(source, R.id.ry_btn_call_passengers, "field 'mRyBtnCallPassengers'", Button.class);
        target.mRyBtnGrabOrder = Utils.findRequiredViewAsType(source, R.id.ry_btn_grab_order, "field 'mRyBtnGrabOrder'", Button.class);
        target.mRyLayoutSecurityCenter = Utils.findRequiredViewAsType(source, R.id.ry_layout_security_center, "field 'mRyLayoutSecurityCenter'", LinearLayout.class);
        // The ticket panel's scroll container and the lines after it are looked up on every
        // binding, even though they are only shown for ticket-checked orders.
        target.mRyScrollViewTicket = Utils.findRequiredViewAsType(source, R.id.ry_scroll_view_ticket, "field 'mRyScrollViewTicket'", NestedScrollView.class);
        target.mRyTvPassengerNumber = Utils.findRequiredViewAsType(source, R.id.ry_tv_passenger_number, "field 'mRyTvPassengerNumber'", TextView.class);
        target.mRyTvAddress = Utils.findRequiredViewAsType(source, R.id.ry_tv_address, "field 'mRyTvAddress'", TextView.class);
        target.mRyRvTicket = Utils.findRequiredViewAsType(source, R.id.ry_rv_ticket, "field 'mRyRvTicket'", RecyclerView.class);
        // The last lookup. The notice view must exist in the layout even when it is hidden.
        target.mRyTvNotice = Utils.findRequiredViewAsType(source, R.id.ry_tv_notice, "field 'mRyTvNotice'", TextView.class);
    }
}
