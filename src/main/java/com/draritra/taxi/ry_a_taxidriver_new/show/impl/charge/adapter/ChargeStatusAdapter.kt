/*
 * Binds charging-connector rows: each row shows the connector's status text, and its raw status
 * code picks both the text colour and the background drawable of that label.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter

import android.graphics.Color

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.ConnectorInfo
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class ChargeStatusAdapter(data: ArrayList<ConnectorInfo>) :
    RyBaseAdapter<ConnectorInfo, BaseViewHolder>(R.layout.ry_charge_item_charge_status_list, data) {
    override fun convert(holder: BaseViewHolder, item: ConnectorInfo) {
        holder.setText(R.id.ry_tv_charge_status, item.statusStr)

        // res is a val, so every branch of the when below must assign it exactly once for the code
        // to compile.
        val res: Int
        // Gray is the default that the else branch keeps, so unknown or null status codes get gray
        // text on the unknown background.
        var textColor = "#666666"
        // Status is matched as a string, so a code of "3" selects the charging background and
        // colour, while "5" or null fall through to else.
        when (item.status) {
            "0" -> {//离线
                res = R.drawable.ry_charge_offline_bg
                textColor = "#666666"
            }
            "1" -> {//空闲
                res = R.drawable.ry_charge_free_bg
                textColor = "#25EA6F"
            }
            "2" -> {//占用（未充电)
                res = R.drawable.ry_charge_uncharged_bg
                textColor = "#EF9B23"
            }
            "3" -> {//充电
                res = R.drawable.ry_charge_charging_bg
                textColor = "#0E91E4"
            }
            "4" -> {//预约锁定
                res = R.drawable.ry_charge_reserve_bg
                textColor = "#F3D115"
            }
            "255" -> {//故障
                res = R.drawable.ry_charge_fault_bg
                textColor = "#ED0C0C"
            }
            else -> {
                res = R.drawable.ry_charge_unknown_bg
            }
        }
        // Colour and background are set on every bind, so a recycled row never keeps the previous
        // connector's styling.
        holder.setTextColor(R.id.ry_tv_charge_status, Color.parseColor(textColor))
        holder.setBackgroundResource(R.id.ry_tv_charge_status, res)
    }
}
