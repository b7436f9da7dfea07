/*
 * A grid layout manager that reports neither vertical nor horizontal scrolling as possible, so the
 * RecyclerView never scrolls.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common.manager

import android.content.Context

/**
 * @description 不能滑动的Recyclerview布局, 适用于Gridview
 */
class NoScrollGridLayoutManager : RyGridLayoutManager {

    constructor(context: Context, spanCount: Int) : super(context, spanCount) {}

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
