/*
 * Binds the four OilView text entries by ID after the inherited title-bar fields, and checks that
 * each view found is a TextView.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

public class OilView_ViewBinding extends TitleView_ViewBinding {
  @UiThread
  public OilView_ViewBinding(OilView target, View source) {
    // This runs first, so the title-bar fields are assigned before this screen's own fields.
    super(target, source);

    // A missing ID or a view that is not a TextView makes the lookup throw, with the field named
    // in the message.
    target.mRyTvScan = Utils.findRequiredViewAsType(source, R.id.ry_tv_scan, "field 'mRyTvScan'", TextView.class);
    target.mRyTvOilRecord = Utils.findRequiredViewAsType(source, R.id.ry_tv_oil_record, "field 'mRyTvOilRecord'", TextView.class);
    target.mRyTvOilStation = Utils.findRequiredViewAsType(source, R.id.ry_tv_oil_station, "field 'mRyTvOilStation'", TextView.class);
    target.mRyTvCustomer = Utils.findRequiredViewAsType(source, R.id.ry_tv_customer, "field 'mRyTvCustomer'", TextView.class);
  }
}
