/*
 * Fills GrabCharterOrderView's annotated view fields from the inflated layout. It makes one lookup
 * per field by resource id and casts each result to the field's declared type. The superclass
 * binds the base title-view fields first. findRequiredViewAsType throws if an id is missing or the
 * view has the wrong type, and it names the field in the error message.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

public class GrabCharterOrderView_ViewBinding extends TitleView_ViewBinding {

    @UiThread
    public GrabCharterOrderView_ViewBinding(GrabCharterOrderView target, View source) {
        // The base title-view fields are bound before this class sets its own fields.
        super(target, source);

        // Each id and type here must match the @BindView annotation on the target field. A field
        // added there needs a matching line here, or it stays null.
        target.mRyTvOrderTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_time, "field 'mRyTvOrderTime'", TextView.class);
        target.mRyTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_money, "field 'mRyTvOrderMoney'", TextView.class);
        target.mRyBtnGrabOrder = Utils.findRequiredViewAsType(source, R.id.ry_btn_grab_order, "field 'mRyBtnGrabOrder'", Button.class);
        target.mRyLayoutSecurityCenter = Utils.findRequiredViewAsType(source, R.id.ry_layout_security_center, "field 'mRyLayoutSecurityCenter'", LinearLayout.class);
        target.mRyTvGetOnAddress = Utils.findRequiredViewAsType(source, R.id.ry_tv_get_on_address, "field 'mRyTvGetOnAddress'", TextView.class);
        target.mRyTvDescription = Utils.findRequiredViewAsType(source, R.id.ry_tv_description, "field 'mRyTvDescription'", TextView.class);
        target.mRyTvOrderType = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_type, "field 'mRyTvOrderType'", TextView.class);
        target.mRyTvPlateNo = Utils.findRequiredViewAsType(source, R.id.ry_tv_plate_no, "field 'mRyTvPlateNo'", TextView.class);
        target.mRyTvBrand = Utils.findRequiredViewAsType(source, R.id.ry_tv_brand, "field 'mRyTvBrand'", TextView.class);
        target.mRyTvUseCarTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_use_car_time, "field 'mRyTvUseCarTime'", TextView.class);
        // The last lookup. The target class has no click bindings, so no listeners are set here.
        target.mRyTvRemark = Utils.findRequiredViewAsType(source, R.id.ry_tv_remark, "field 'mRyTvRemark'", TextView.class);
    }
}
