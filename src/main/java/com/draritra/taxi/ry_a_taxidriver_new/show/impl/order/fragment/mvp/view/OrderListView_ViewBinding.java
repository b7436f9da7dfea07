/*
 * Fills every @BindView field of OrderListView with the view found under its id in the given root
 * view. ButterKnife's findRequiredViewAsType throws when a view is missing or has another type, so
 * a layout lacking any of these ids fails at bind time instead of later.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.mvp.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.show.common.refresh_layout.RyRefreshLayout;
import com.briroria.ruyuetripdriver.R;

public class OrderListView_ViewBinding implements Unbinder {
    @UiThread
    public OrderListView_ViewBinding(OrderListView target, View source) {
        target.mRyRvList = Utils.findRequiredViewAsType(source, R.id.ry_rv_list, "field 'mRyRvList'", RecyclerView.class);
        target.mRyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ry_refresh_layout, "field 'mRyRefreshLayout'", RyRefreshLayout.class);
        target.mRyTvOrderTimeType = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_time_type, "field 'mRyTvOrderTimeType'", TextView.class);
        target.mRyTvOrderTime = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_time, "field 'mRyTvOrderTime'", TextView.class);
        target.mRyLlTimeFiltering = Utils.findRequiredViewAsType(source, R.id.ry_ll_time_filtering, "field 'mRyLlTimeFiltering'", LinearLayout.class);
        target.mRyTvOrderType = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_type, "field 'mRyTvOrderType'", TextView.class);
        target.mRyLlTaxiInfo = Utils.findRequiredViewAsType(source, R.id.ry_ll_taxi_info, "field 'mRyLlTaxiInfo'", LinearLayout.class);
        target.mRyTvOrderCount = Utils.findRequiredViewAsType(source, R.id.ry_tv_order_count, "field 'mRyTvOrderCount'", TextView.class);
        target.mRyTvOrderRevenue = Utils.findRequiredViewAsType(source, R.id.ry_tv_revenue, "field 'mRyTvOrderRevenue'", TextView.class);
    }

    /**
     * Leaves the bound fields set, as the base TitleView_ViewBinding does.
     */
    @Override
    public void unbind() {
    }
}
