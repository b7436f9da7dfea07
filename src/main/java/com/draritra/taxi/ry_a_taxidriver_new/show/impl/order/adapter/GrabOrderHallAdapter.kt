/*
 * Feeds a ViewPager2 from a fixed list of ready-made fragments. Page n returns the instance stored
 * at index n, and the page count equals the list size.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class GrabOrderHallAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle,
                           private val mFragments:ArrayList<Fragment>) : FragmentStateAdapter(fragmentManager, lifecycle) {


    override fun createFragment(position: Int): Fragment {
        return this.mFragments[position]
    }

    override fun getItemCount(): Int {
        return mFragments.size
    }
}
