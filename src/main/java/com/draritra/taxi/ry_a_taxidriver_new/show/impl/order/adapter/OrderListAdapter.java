/*
 * Feeds a fragment pager with a list of fragments copied once at construction. Each page is titled
 * from a fixed table of three string resources, looked up by position. Only positions 0 to 2 have
 * titles, so the page count and the table must stay in step.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

/**
 * desc :订单页面适配器
 */
public class OrderListAdapter extends FragmentPagerAdapter {
    private static final int[] TAB_TITLES = new int[]{R.string.ry_order_tab_doing_order_hint, R.string.ry_order_tab_unpaid_order_hint, R.string.ry_order_tab_historical_order_hint};
    private Context context;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public OrderListAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.context = context;
        // Entries are copied into the adapter's own list. Later changes to the caller's list do
        // not affect the pager, and an empty input gives no pages.
        if (!NullPointUtils.isEmpty(fragments)) {
            this.fragments.addAll(fragments);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TAB_TITLES[position]);
    }
}
