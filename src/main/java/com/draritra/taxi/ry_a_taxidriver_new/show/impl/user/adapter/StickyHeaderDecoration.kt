/*
 * Pins the group header of the topmost visible section to the top of a RecyclerView backed by a
 * WalletAdapter. On each draw pass, onDrawOver walks back from the first visible row to the
 * nearest header and forward to the next header. It then gets a view for the current header and
 * paints it at the top, shifted upward as the next header arrives, so one header pushes the other
 * out.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class StickyHeaderDecoration : RecyclerView.ItemDecoration() {

    private var stickyView: View? = null

    /**
     * Reuses the header's attached view when it is on screen. Otherwise it creates and binds a
     * separate holder, measures it at the list's exact width with unbounded height, and lays it
     * out at the origin so it has a size to draw. Returns null for any other adapter.
     */
    private fun findOrCreateHeaderView(parent: RecyclerView, headerPosition: Int): View? {
        val adapter = parent.adapter as? WalletAdapter ?: return null

        val recyclerViewHeaderView = parent.findViewHolderForAdapterPosition(headerPosition)?.itemView
        if (recyclerViewHeaderView != null) {
            return recyclerViewHeaderView
        }

        val headerViewHolder = adapter.createViewHolder(
            parent,
            adapter.getItemViewType(headerPosition)
        )

        (headerViewHolder as BaseViewHolder).let {
            adapter.onBindViewHolder(it, headerPosition)
        }
        headerViewHolder.itemView.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        headerViewHolder.itemView.layout(
            0,
            0,
            parent.width,
            headerViewHolder.itemView.measuredHeight
        )
        return headerViewHolder.itemView
    }

    /**
     * 是否为header位置
     */
    private fun isHeaderPosition(parent: RecyclerView, position: Int): Boolean {
        val adapter = parent.adapter as? WalletAdapter ?: return false
        // 根据 Adapter 中的 ViewType 来判断是否为分组标题
        return adapter.getItemViewType(position) == 0
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val layoutManager = parent.layoutManager as RyLinearLayoutManager

        // 获取第一个可见的 item 位置
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        // 找到当前列表中最上面的可见的 Header Position
        var headerPositionForTop = firstVisibleItemPosition
        // If no header lies at or above the first visible row, the loop ends below zero and
        // nothing is drawn.
        while (headerPositionForTop >= 0 && !isHeaderPosition(parent, headerPositionForTop)) {
            headerPositionForTop -= 1
        }
        if (headerPositionForTop < 0) {
            return
        }

        // 找到下一个 header Position
        var nextHeaderPositionForTop = headerPositionForTop + 1
        while (nextHeaderPositionForTop < parent.adapter?.itemCount ?: 0) {
            if (isHeaderPosition(parent, nextHeaderPositionForTop)) {
                break
            }
            nextHeaderPositionForTop += 1
        }
        // 判断 Header 是否是最后一个 Header
        val headerPosition = nextHeaderPositionForTop < parent.adapter?.itemCount ?: 0

        // 获取或创建 Header View
        val headerView = findOrCreateHeaderView(parent, headerPositionForTop) ?: return
        stickyView = headerView

        // 这里就是用canvas做一个偏移，这里代表绘制的Header Position y坐标的偏移量
        var headerPositionY = 0
        if (headerPosition) {
            layoutManager.findViewByPosition(nextHeaderPositionForTop)?.let {
                // A 40 px header with the next header's top at 25 gives an offset of 15, sliding
                // the pinned header up; a top of 60 gives -20, which is clamped to 0.
                headerPositionY = ((headerView.height - it.top).coerceAtLeast(0))
            }
        }
        // 绘制Header
        c.save()
        c.translate(0f, -headerPositionY.toFloat())
        headerView.draw(c)
        c.restore()
    }
}
