/*
 * Draws the current date group's header pinned to the top of the list. Each draw pass finds the
 * nearest header at or before the first visible position and takes the header's view, either the
 * bound on-screen view or a freshly bound copy. It then shifts that view up by how far the next
 * header has intruded, so an incoming header pushes the old one out. Headers are type 0 items of
 * an OnlineCarWalletAdapter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import kotlin.math.max

/**
 * 代驾钱包日期分组条目的 悬浮装饰器
 */
class OnlineCarStickyHeaderDecoration : RecyclerView.ItemDecoration() {

    private var stickyView: View? = null

    /**
     * Runs after the rows are drawn, so the header covers them. The cast requires a
     * RyLinearLayoutManager.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val lm = parent.layoutManager as RyLinearLayoutManager

        // 找到第一个可见项
        val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()

        // 检查第一个可见项是否是日期头，如果不是，向前查找上一个日期头
        var headerPosition = firstVisibleItemPosition
        // With no header at or before the first visible item, the loop ends below zero and nothing
        // is drawn.
        while (headerPosition >= 0 && !isHeaderPosition(parent, headerPosition)) {
            headerPosition--
        }
        if (headerPosition < 0) return

        // 创建日期头视图
        val headerView = getHeaderView(parent, headerPosition) ?: return
        stickyView = headerView

        // 计算下一个日期头的位置，以确定当前悬浮头的偏移量
        var nextHeaderPosition = headerPosition + 1
        while (nextHeaderPosition < (parent.adapter?.itemCount ?: 0) && !isHeaderPosition(parent, nextHeaderPosition)) {
            nextHeaderPosition++
        }

        var offset = 0
        if (nextHeaderPosition < (parent.adapter?.itemCount ?: 0)) {
            val nextHeaderView = lm.findViewByPosition(nextHeaderPosition)
            if (nextHeaderView != null) {
                // A 40 px header with the next header's top at 25 px gives offset 15, which draws
                // the sticky header 15 px higher. A top at 40 or below gives 0, and so does a next
                // header that is not laid out.
                offset = max(0, headerView.height - nextHeaderView.top)
            }
        }


        // 绘制悬浮的日期头视图
        c.save()
        c.translate(0f, -offset.toFloat())
        headerView.draw(c)
        c.restore()
    }

    /**
     * 判断给定的position是否是一个日期分组的头部。
     *
     * @param parent   RecyclerView对象
     * @param position 要检查的项的位置
     * @return 如果该位置是一个分组头部则返回true，否则返回false
     */
    private fun isHeaderPosition(parent: RecyclerView, position: Int): Boolean {

        // With any other adapter, no position is a header and nothing is drawn.
        val adapter = parent.adapter as? OnlineCarWalletAdapter ?: return false
        return adapter.getItemViewType(position) == 0
    }

    /**
     * 根据给定的位置创建一个日期分组的头部视图。
     *
     * @param parent   RecyclerView对象
     * @param position 要创建视图的项的位置
     * @return 创建的日期头部视图
     */
    private fun getHeaderView(parent: RecyclerView, position: Int): View? {

        // 获取适配器
        val adapter = parent.adapter as? OnlineCarWalletAdapter ?: return null
        // 尝试从parent获取已存在的视图holder
        val existingView = parent.findViewHolderForAdapterPosition(position)?.itemView
        // The attached view is drawn at the canvas origin rather than at its own position, which
        // keeps it pinned to the top.
        if (existingView != null) {
            return existingView
        }

        // 如果没有找到，创建新的视图holder
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position)) as BaseViewHolder
        // 绑定数据到holder
        adapter.onBindViewHolder(holder, position)

        // 测量和布局视图
        holder.itemView.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // When the header row is off-screen, each draw pass creates, binds, measures and lays out
        // a new holder. Layout gives the detached view a size to draw into and a height for the
        // offset.
        holder.itemView.layout(
            0,
            0,
            parent.width,
            holder.itemView.measuredHeight
        )

        return holder.itemView
    }
}
