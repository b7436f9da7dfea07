/*
 * Binds TravelRouteView's reset button and passenger list to the inflated layout after the title
 * view's bindings run; Butter Knife throws an exception naming the field if either id is missing
 * or the view has the wrong type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.MaxHeightRecyclerView;
import com.briroria.ruyuetripdriver.R;

public class TravelRouteView_ViewBinding extends TitleView_ViewBinding {

  @UiThread
  public TravelRouteView_ViewBinding(TravelRouteView target, View source) {
    super(target, source);

    target.mRyIvReset = Utils.findRequiredViewAsType(source, R.id.ry_iv_reset, "field 'mRyIvReset'", ImageView.class);
    target.mRyRvPassenger = Utils.findRequiredViewAsType(source, R.id.ry_rv_passenger, "field 'mRyRvPassenger'", MaxHeightRecyclerView.class);
  }
}
