/*
 * Shows each ground lock by its workplace name, with the background showing whether the lock is
 * free.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GroundLock
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

import java.util.ArrayList

/**
 * 地锁适配器
 */
class ChargeLandingLockAdapter(data: ArrayList<GroundLock>) : RyBaseAdapter<GroundLock, BaseViewHolder>(R.layout.ry_charge_item_landing_lock, data) {
    override fun convert(holder: BaseViewHolder, item: GroundLock) {
        holder.setText(R.id.ry_tv_name, item.workplaceName)
        // Only lockStatus 1 gets the free background; every other value, including unknown ones,
        // gets the not-free background.
        holder.setBackgroundResource(
            R.id.ry_tv_name,
            if (item.lockStatus == 1) R.drawable.ry_charge_lock_free_bg else R.drawable.ry_charge_lock_no_free_bg
        )
    }
}
