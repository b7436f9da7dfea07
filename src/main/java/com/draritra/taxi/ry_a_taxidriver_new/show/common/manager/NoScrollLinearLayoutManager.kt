/*
 * Keeps RyLinearLayoutManager's crash-tolerant layout but reports no vertical scrolling, so the
 * list itself never scrolls vertically.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common.manager

import android.content.Context

/**
 * @description 不能滑动的Recyclerview布局, 适用于嵌套在滚动页面中的列表
 */
class NoScrollLinearLayoutManager(context: Context) : RyLinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
