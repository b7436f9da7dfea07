/*
 * Shows the driver's order history as tabs: a PagerSlidingTabStrip bound to a ViewPager whose
 * OrderListAdapter holds OrderListFragment pages. onCreate picks the title from the driver type,
 * wires the back icon to finish the activity, and then builds the pages. initDelegate is empty, so
 * this screen registers no MVP view.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import framework.mobile.app.core.listener.OnSingleClickListener;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.TopView;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.pager_sliding_tab.PagerSlidingTabStrip;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.OrderListAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.OrderListFragment;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

/**
 * 历史订单界面
 */
public class OrderListActivity extends RyBaseActivity {

    /**
     * Builds an explicit intent to start this screen; the caller needs nothing but a context.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, OrderListActivity.class);
    }

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private OrderListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_order_activity_order_list);

        TopView title = (TopView) findViewById(R.id.ry_top_title);
        // With no driver info, neither branch runs and the title stays as the layout defines it.
        if(AppRegistry.getConfig().getDriverInfo() != null){
            // Driver type 2 gets the fixed title "我的行程"; any other type gets the string resource.
            if(AppRegistry.getConfig().getDriverInfo().getDriverType() == 2){
                title.setTitle("我的行程");
            }else{
                title.setTitle(getString(R.string.ry_order_tab_historical_order_hint));
            }
        }

        title.setleftIvResource(R.drawable.ry_ic_back);
        title.setLeftIvListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The left icon closes the page; OnSingleClickListener is the listener type the
                // title bar takes.
                OrderListActivity.this.finish();
            }
        });

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.ry_my_trips_tab_type);
        viewPager = (ViewPager) findViewById(R.id.ry_my_trips_vp_content);

        ArrayList<Fragment> list = new ArrayList<>();
        // Only one page is added, built with the argument 2, so the tab strip shows a single tab.
        list.add(OrderListFragment.newInstance(2));

        adapter = new OrderListAdapter(this, getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // Binds the strip after the adapter is set, so the strip sees the pages already loaded
        // into the pager.
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public void initDelegate() {

    }

}
