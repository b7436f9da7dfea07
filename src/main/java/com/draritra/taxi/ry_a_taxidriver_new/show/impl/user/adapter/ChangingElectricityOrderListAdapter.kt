/*
 * Serves a fixed set of fragments to a tabbed pager, copying them at construction and taking each
 * tab title from a string resource matched by position.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

/**
 * Description: 换电订单列表FragmentPagerAdapter
 */
class ChangingElectricityOrderListAdapter(mContext: Context, fm: FragmentManager, fragments: ArrayList<Fragment>) : FragmentPagerAdapter(fm) {

    private val context: Context = mContext
    private val fragments = ArrayList<Fragment>()

    // 页签标题
    companion object {
        // Holds two titles, so getPageTitle throws ArrayIndexOutOfBoundsException for position 2
        // or higher; the fragment list must not exceed two entries.
        private val titleResIds = intArrayOf(R.string.ry_user_tv_recharge_order, R.string.ry_user_tv_consumer_order)
    }

    init {
        // Here fragments is the constructor parameter; it is copied, so later changes to the
        // caller's list do not alter the pages, and an empty one gives zero pages.
        if (!NullPointUtils.isEmpty(fragments)) {
            this.fragments.addAll(fragments)
        }
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(titleResIds[position])
    }
}
