/*
 * Shows a popup list of fixed distance choices and highlights the one equal to the distance passed
 * in. Tapping any row closes the popup first and then reports that row's distance to the optional
 * listener. The selected index is worked out once in the constructor and given to the adapter, so
 * each popup reflects the distance at creation.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

/**
 * Description: 距离选择控件
 */
class DistancePopupWindow : PopupWindow {

    /**
     * Distances are plain integers, displayed with a "km" suffix. A passed distance that is not in
     * this list leaves selectedIndex at -1, so no row is highlighted.
     */
    private var distanceList = arrayListOf(3,5, 10, 20,30,50)
    private var selectedIndex: Int
    constructor(activity: Activity, distance : Int, listener: DistanceSelectListener?){
        selectedIndex = -1
        val rootView = LayoutInflater.from(activity).inflate(R.layout.ry_popup_window_distance, null)
        contentView = rootView

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Focusable and outside-touchable together let a tap outside the popup close it. The
        // transparent background drawable is set so that outside-touch dismissal works on all
        // platform versions.
        isFocusable = true

        isOutsideTouchable = true

        setBackgroundDrawable(ColorDrawable(0))

        // Example: a distance of 10 matches the third entry and gives index 2. The list holds no
        // duplicates, so at most one index can match.
        var index = 0
        for(item in distanceList){
            if(item == distance){
                selectedIndex = index
            }
            index ++
        }

        val recyclerView = rootView!!.findViewById<RecyclerView>(R.id.ry_rv_distance)
        recyclerView.layoutManager = RyLinearLayoutManager(activity)
        val adapter = DistanceAdapter(distanceList, selectedIndex)
        // With a null listener, a tap only closes the popup.
        adapter.setOnItemClickListener { _, _, position ->
            dismiss()
            if(listener != null){
                listener.onDistanceSelected(distanceList[position])
            }
        }
        recyclerView.adapter = adapter
    }

    /**
     * selectedPosition is fixed at construction; the adapter has no method to move the highlight
     * afterwards.
     */
    class DistanceAdapter(data: ArrayList<Int>, private var selectedPosition: Int) : RyBaseAdapter<Int, BaseViewHolder>(
        R.layout.ry_popup_window_distance_item, data
    ) {

        protected fun convertDistance(holder: BaseViewHolder, distance: Int) {
            holder.setText(R.id.ry_tv_distance, "附近 " + distance + "km")
            // The non-selected branch resets the background to transparent explicitly. Recycled
            // holders could otherwise keep the highlight from an earlier row.
            if(holder.layoutPosition == selectedPosition){
                holder.setBackgroundColor(R.id.ry_tv_distance,context!!.resources.getColor(R.color.ry_color_CDFF46_ff))
            }else{
                holder.setBackgroundColor(R.id.ry_tv_distance, Color.TRANSPARENT)
            }
        }

        override fun convert(holder: BaseViewHolder, item: Int) {
            convertDistance(holder, item)
        }
    }

    fun interface DistanceSelectListener {
        fun onDistanceSelected(distance : Int)
    }

}
