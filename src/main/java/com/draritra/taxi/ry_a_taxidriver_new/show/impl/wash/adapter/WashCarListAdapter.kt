/*
 * Serves a fixed list of fragments as the pages of a tabbed pager, and builds the tab titles from
 * string resources. The first tab's title has the pending count placed into it. setPendingCount
 * only stores the number, so the title changes only when the pager asks for titles again.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

class WashCarListAdapter(
    private val mContext: Context,
    fm: FragmentManager,
    fragments: ArrayList<Fragment>
) : FragmentPagerAdapter(fm) {

    companion object {
        //tab标题
        private val tabTitleResIds = intArrayOf(
            R.string.ry_wash_tab_pending_order,
            R.string.ry_wash_tab_all_order
        )
    }

    private val mFragments = ArrayList<Fragment>()
    private var mPendingCount: Int = 0

    /**
     * The fragments are copied into a list the adapter owns. An empty input leaves mFragments
     * empty, so getCount returns 0.
     */
    init {
        if (!NullPointUtils.isEmpty(fragments)) {
            this.mFragments.addAll(fragments)
        }
    }

    fun setPendingCount(pendingCount: Int) {
        this.mPendingCount = pendingCount
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            // The stored count fills the format argument of the first title, for example a count
            // of 3 is placed into the pending-order title.
            0 -> mContext.getString(tabTitleResIds[position], mPendingCount)
            else -> mContext.getString(tabTitleResIds[position])
        }
    }
}
