package com.draritra.taxi.ry_a_taxidriver_new.show.common.manager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * @description 网格布局: the app's GridLayoutManager. Like RyLinearLayoutManager, a layout pass
 * that meets an adapter changed under it is dropped instead of crashing.
 */
open class RyGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
