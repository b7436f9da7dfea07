/*
 * Feeds a ViewPager2 from a list of fragments built in advance: each position returns the fragment
 * at that index, and the page count is the list size.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class FragmentListAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val mFragments: ArrayList<Fragment>): FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getItemCount(): Int {
        return mFragments.size
    }
}
