/*
 * Binds one row per group of charging stations: the group's name, address, cost and distance, plus
 * a nested RecyclerView of the group's stations that uses ChargeListAdapter. Whether a row is
 * expanded is kept in the item's isExpand flag. Toggling that flag calls notifyItemChanged, which
 * runs convert again and rebuilds the nested list, its visibility and the arrow and label. Taps
 * from the row and from the nested list reach the single listener as QueryStationsInfoListResponse
 * objects.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import framework.mobile.app.core.listener.OnSingleClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationsInfoGroupResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationsInfoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class ChargeGroupListAdapter protected constructor() :
    RyBaseAdapter<QueryStationsInfoGroupResponse, BaseViewHolder>(0, null) {
    /**
     * Set by the owner of the list. While this is null, distance and item clicks are ignored.
     */
    var listener: ItemActionListener? = null
    override fun convert(holder: BaseViewHolder, item: QueryStationsInfoGroupResponse) {
        // Cost text is written only when a policy exists, so hiding the block is what keeps a
        // recycled holder from showing the previous item's price.
        holder.setGone(R.id.ry_ll_cost, item.nowChargeBusinessPolicy == null)
        holder.setText(R.id.ry_tv_station, item.StationName)
        holder.setText(R.id.ry_tv_address, item.Address)
        item.nowChargeBusinessPolicy?.apply {
            holder.setText(R.id.ry_tv_cost, discountTotalPrice)
        }
        // The distance is shown with "km" appended, so a distance of 3.2 reads "3.2km".
        holder.setText(R.id.ry_tv_distance, item.distance + "km")
        // Click handlers are set again on every bind, so each one captures the item currently
        // bound to this holder.
        holder.getView<TextView>(R.id.ry_tv_distance).setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                // The group distance tap builds a new response carrying only the name and
                // coordinates, because onDistanceClick takes the list-response type; its other
                // fields keep their defaults.
                val response = QueryStationsInfoListResponse()
                response.StationName = item.StationName
                response.StationLat = item.StationLat
                response.StationLng = item.StationLng
                listener?.onDistanceClick(response)
            }
        })
        holder.getView<LinearLayout>(R.id.ry_ll_more).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                // The flag is stored on the data item, not the holder, so it survives recycling;
                // notifyItemChanged makes the adapter call convert again, which applies the new
                // state below.
                item.isExpand = !item.isExpand
                notifyItemChanged(holder.layoutPosition)
            }
        })
        val recyclerView: RecyclerView = holder.getView(R.id.ry_rv_list)

        // A new layout manager here, and a new nested adapter further down, are created on every
        // bind, including after each expand toggle.
        recyclerView.layoutManager = RyLinearLayoutManager(context)
        item.Group?.apply {
            // A group with exactly one station is forced open and the ry_cv_group view is hidden,
            // so that row cannot be collapsed; the forced flag stays on the item. An empty group
            // keeps its flag and shows ry_cv_group.
            if (size == 1) {
                item.isExpand = true
            }
            holder.setGone(R.id.ry_cv_group, size == 1)
            val adapter = ChargeListAdapter(this)
            // The position indexes this Group list, which is the same list given to
            // ChargeListAdapter, so both refer to the same station.
            adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
                listener?.onItemClick(this[position])
            }
            // Child clicks arrive only for views that ChargeListAdapter registers in its init,
            // which is just ry_tv_distance.
            adapter.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>, childView: View, position: Int ->
                if (childView.id == R.id.ry_tv_distance) {
                    listener?.onDistanceClick(this[position])
                }
            }
            recyclerView.adapter = adapter
        } ?: run {
            recyclerView.adapter = null
            holder.setGone(R.id.ry_cv_group, true)
        }
        holder.setGone(R.id.ry_rv_list, !item.isExpand)
        holder.setImageResource(
            R.id.ry_iv_more,
            if (item.isExpand) R.drawable.ry_charge_ic_arr_up_bule else R.drawable.ry_charge_ic_arr_down_bule
        )
        holder.setText(R.id.ry_tv_more, if (item.isExpand) "点击收起" else "点击展开")
    }

    /**
     * Both callbacks receive a list-type station; for a group distance tap it is the partial
     * object built above.
     */
    interface ItemActionListener {
        fun onDistanceClick(station: QueryStationsInfoListResponse)
        fun onItemClick(station: QueryStationsInfoListResponse)
    }
}
