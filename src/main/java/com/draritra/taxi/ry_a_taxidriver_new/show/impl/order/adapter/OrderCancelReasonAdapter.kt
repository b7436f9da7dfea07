/*
 * Shows cancel-reason groups that can expand, each hosting a nested list of checkable reasons. A
 * full bind installs a fresh child adapter over the group's data and restores expanded state from
 * item.isExpanded. String payloads act without rebinding the row: "click" expands, "upData"
 * collapses, and "refresh" unchecks all children. Header taps go to GroupClickListener. Child taps
 * go to ChildClickListener together with the group's position.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter

import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.info.ExpandableOptionGroup
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class OrderCancelReasonAdapter(data: ArrayList<ExpandableOptionGroup>) : RyBaseAdapter<ExpandableOptionGroup, BaseViewHolder>(
    R.layout.ry_order_item_cancel_list, data) {

    /**
     * Both listeners are optional; taps that arrive before a listener is set are dropped silently.
     */
    private var childClickListener: ChildClickListener? = null
    private var groupClickListener: GroupClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ExpandableOptionGroup) {
        holder.setText(R.id.ry_tv_dialog_order_cancel_title, item.title)

        // holder.layoutPosition is read when the tap happens, not at bind time, so the reported
        // group index stays correct after items move.
        holder.getView<LinearLayout>(R.id.ry_order_cancel_class_name).setOnClickListener {
            groupClickListener?.onGroupClick(holder.layoutPosition, item)
        }

        val findView = holder.getView<RecyclerView>(R.id.ry_recycler_child)

        val data = item.data

        // A new child adapter is built on every full bind, so check marks survive only through the
        // isCheck flags stored in item.data.
        val orderCancelReasonChildrenAdapter = OrderCancelReasonChildrenAdapter(data)

        // The callback gets the group's current layout position, the child index and the child
        // adapter, so the listener can send payloads to that child list.
        orderCancelReasonChildrenAdapter.setOnItemClickListener { adapter, _, position ->
            childClickListener?.onChildClick(holder.layoutPosition, position, adapter as OrderCancelReasonChildrenAdapter)
        }

        findView.adapter = orderCancelReasonChildrenAdapter

        // A full bind restores visibility and arrow rotation from item.isExpanded. Payload
        // updates animate the arrow.
        val arrowView = holder.getView<ImageView>(R.id.ry_iv_dialog_order_cancel)
        // Stops an arrow animation still running from a payload update on this recycled holder;
        // otherwise it could overwrite the rotation set below.
        ViewCompat.animate(arrowView).cancel()
        arrowView.rotation = if (item.isExpanded) 180f else 0f
        holder.setGone(R.id.ry_recycler_child, !item.isExpanded)

        // The divider below the header shows only while collapsed. The label reads "close" (关闭)
        // when expanded and "expand" (展开) when collapsed.
        holder.setGone(R.id.ry_v_line, item.isExpanded)

        holder.setText(R.id.ry_tv_expanded_shrink, if (item.isExpanded) "关闭" else "展开")
    }


    /**
     * Handles partial updates sent with a payload, so one group can change without rebuilding its
     * child list.
     */
    override fun convert(holder: BaseViewHolder, item: ExpandableOptionGroup, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            val imageView = holder.getView<ImageView>(R.id.ry_iv_dialog_order_cancel)
            for (payload in payloads) {
                // Non-String payloads and unknown strings are ignored. Payloads apply in order, so
                // ["click", "upData"] leaves the group collapsed.
                if (payload !is String) continue
                when (payload) {
                    "upData" -> {
                        // Writes isExpanded = false to the model as well, so a later full bind
                        // keeps the group collapsed. The arrow eases back to 0° over 200 ms.
                        item.isExpanded = false
                        holder.setGone(R.id.ry_recycler_child, true)
                        holder.setGone(R.id.ry_v_line, false)
                        holder.setText(R.id.ry_tv_expanded_shrink, "展开")
                        ViewCompat.animate(imageView).setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(0f).start()
                    }
                    "click" -> {
                        // Expands the group, mirroring "upData": the flag becomes true, the list
                        // shows, the divider hides, and the arrow turns to 180°.
                        item.isExpanded = true
                        holder.setGone(R.id.ry_recycler_child, false)
                        holder.setGone(R.id.ry_v_line, true)
                        holder.setText(R.id.ry_tv_expanded_shrink, "关闭")
                        ViewCompat.animate(imageView).setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(180f).start()
                    }


                    "refresh" -> {

                        // Unchecks every reason in the group and installs a fresh child adapter;
                        // the expanded state is left unchanged.
                        val mdata = item.data

                        for (checkableOptionItem in mdata) {
                            checkableOptionItem.isCheck = false
                        }
                        val findView = holder.getView<RecyclerView>(R.id.ry_recycler_child)

                        val orderCancelReasonChildrenAdapter = OrderCancelReasonChildrenAdapter(mdata)

                        orderCancelReasonChildrenAdapter.setOnItemClickListener { adapter, _, position ->
                            childClickListener?.onChildClick(holder.layoutPosition, position, adapter as OrderCancelReasonChildrenAdapter)
                        }

                        findView.adapter = orderCancelReasonChildrenAdapter
                    }
                }
            }
        }
    }

    /**
     * Each setter replaces any listener set before, so only one listener of each kind is active.
     */
    fun setChildClickListener(listener: ChildClickListener) {
        childClickListener = listener
    }

    fun setGroupClickListener(listener: GroupClickListener) {
        groupClickListener = listener
    }

    interface ChildClickListener {
        /**
         * @param groupPosition 外层下标
         * @param adapter       内层适配器
         */
        fun onChildClick(groupPosition: Int, childPosition: Int, adapter: OrderCancelReasonChildrenAdapter)
    }

    interface GroupClickListener {
        /**
         * @param groupPosition 外层下标
         * @param item          组数据
         */
        fun onGroupClick(groupPosition: Int, item: ExpandableOptionGroup)
    }
}
