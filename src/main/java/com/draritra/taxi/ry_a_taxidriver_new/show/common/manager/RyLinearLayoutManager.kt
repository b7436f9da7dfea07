package com.draritra.taxi.ry_a_taxidriver_new.show.common.manager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * @description 列表布局: the app's LinearLayoutManager. A layout pass that meets an adapter changed
 * under it (IndexOutOfBoundsException) is dropped instead of crashing; the next pass lays out
 * the new data.
 */
open class RyLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
