/*
 * Serves a fixed list of fragments as the pages of a fragment pager.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import java.util.ArrayList;

public class MainOrderAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public MainOrderAdapter(@NonNull Context context, @NonNull FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // The fragments are copied into the adapter's own list, so adding to or removing from the
        // caller's list later does not change the page count; a null or empty list gives zero
        // pages.
        if (!NullPointUtils.isEmpty(fragments)) {
            this.fragments.addAll(fragments);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
