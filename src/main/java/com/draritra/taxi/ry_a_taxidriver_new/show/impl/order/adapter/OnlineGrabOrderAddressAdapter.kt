/*
 * Lists the stops of a grab-order trip. The first row shows how far away the driver is. Each later
 * row shows that leg's distance and duration. The connector line is hidden on the last row.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderTripListInfo
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class OnlineGrabOrderAddressAdapter(data: ArrayList<GrabsOrderTripListInfo>) : RyBaseAdapter<GrabsOrderTripListInfo, BaseViewHolder>(R.layout.ry_order_item_online_grab_order_address, data) {

    // 使用单位自动匹配
    private fun formatDistance(meters: Int): String = when {
        // Worked values: 0 → "0m", 850 → "850m", 2500 → "2.5km", 12345 → "12km", because whole-km
        // output uses integer division and truncates. The one-decimal form follows the default
        // locale's decimal separator.
        meters == 0 -> "0m"
        meters < 1000 -> "${meters}m"
        meters < 10000 -> "%.1fkm".format(meters / 1000.0)  // 1-10km的格式
        else -> "${meters / 1000}km"
    }

    override fun convert(holder: BaseViewHolder, item: GrabsOrderTripListInfo) {

        // The connector line links to the next stop, so the final row hides it.
        holder.setGone(R.id.ry_iv_line, holder.adapterPosition == data.size -1)
        holder.setText(R.id.ry_tv_address, item.address)

        // Cleared first because row holders are recycled; without this, a row lacking distance
        // data would keep the previous row's text.
        holder.setText(R.id.ry_tv_description, "")
        // Row 0 describes the distance from the driver to this stop. Later rows need both distance
        // and duration, or the text stays empty.
        if (holder.adapterPosition == 0) {
            if (!NullPointUtils.isEmpty(item.distance)) {
                holder.setText(R.id.ry_tv_description, "距您约${formatDistance(item.distance.toInt())}")
            }
        } else {
            if (!NullPointUtils.isEmpty(item.distance) && !NullPointUtils.isEmpty(item.duration)) {
                holder.setText(R.id.ry_tv_description, "里程约${formatDistance(item.distance.toInt())}, 约需${DateUtils.formatDuration(item.duration.toLong())}")
            }
        }
    }
}
