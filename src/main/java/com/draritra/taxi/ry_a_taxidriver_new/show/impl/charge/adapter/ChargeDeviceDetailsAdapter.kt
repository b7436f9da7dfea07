/*
 * Fills one row per charging connector. A string status code picks the colour and background of
 * the status label, and the equipment model picks the style of the charge-mode tag, which is
 * hidden when the model is empty. The connector label combines name and id, and tapping it copies
 * that shown text to the clipboard.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.ConnectorInfo
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

import framework.mobile.app.core.listener.OnSingleClickListener

import java.util.ArrayList

class ChargeDeviceDetailsAdapter(data: ArrayList<ConnectorInfo>) : RyBaseAdapter<ConnectorInfo, BaseViewHolder>(R.layout.ry_charge_item_charge_device_details, data) {
    override fun convert(holder: BaseViewHolder, item: ConnectorInfo) {
        holder.setText(R.id.ry_tv_charge_status, item.statusStr)


        // The grey default stays in place for status "0" and for any code not listed below.
        var colorStr = "#666666"
        // Each known code sets both a text colour and a background; for example "3" gives #0E91E4
        // text on the charging background. An unlisted code gets the unknown background.
        val drawableId = when (item.status) {
            "0" -> {
                R.drawable.ry_charge_status_offline_bg
            }
            "1" -> {
                colorStr = "#25EA6F"
                R.drawable.ry_charge_status_free_bg
            }
            "2" -> {
                colorStr = "#EF9B23"
                R.drawable.ry_charge_status_uncharged_bg
            }
            "3" -> {
                colorStr = "#0E91E4"
                R.drawable.ry_charge_status_charging_bg
            }
            "4" -> {
                colorStr = "#F3D115"
                R.drawable.ry_charge_status_reserve_bg
            }
            "255" -> {
                colorStr = "#ED0C0C"
                R.drawable.ry_charge_status_fault_bg
            }
            else -> {
                R.drawable.ry_charge_status_unknown_bg
            }
        }
        holder.setTextColor(R.id.ry_tv_charge_status, Color.parseColor(colorStr))
        holder.setBackgroundResource(R.id.ry_tv_charge_status, drawableId)

        val nameView = holder.getView<TextView>(R.id.ry_tv_connector_name_and_id)
        // Without a connector name the label is just the id; with name "A" and id "123" it reads
        // "(A枪) 123".
        if (item.connectorName.isNullOrEmpty()){
            nameView.text = item.connectorId
        }else{
            nameView.text = "(" + item.connectorName + "枪) " + item.connectorId
        }
        // A new listener is set on every bind, so it always copies the text of the item currently
        // bound to the view.
        nameView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                DensityUtils.copyToClipboard(context, nameView.text.toString())
            }

        })
        holder.setText(R.id.ry_tv_connector_type, item.connectorType)
        holder.setText(R.id.ry_tv_national_standard, item.nationalStandard)
        holder.setText(R.id.ry_tv_power, item.power + "kw")
        holder.setText(R.id.ry_tv_rated_voltage, item.ratedVoltage)


        // This default colour applies to "慢充" and to any unlisted model, which also share the
        // slow-charge background.
        var pointColor = "#A5A8BB"
        val modelDrawableId = when (item.equipmentModel) {
            "快充" -> {
                pointColor = "#4EBBBB"
                R.drawable.ry_charge_charge_mode_fast_bg
            }
            "慢充" -> {
                R.drawable.ry_charge_charge_mode_slow_bg
            }
            "超充" -> {
                pointColor = "#D53FD1"
                R.drawable.ry_charge_charge_mode_ultrafast_bg
            }
            else -> {
                R.drawable.ry_charge_charge_mode_slow_bg
            }
        }
        holder.setTextColor(R.id.ry_tv_charge_mode, Color.parseColor(pointColor))
        holder.setBackgroundResource(R.id.ry_tv_charge_mode, modelDrawableId)
        // The tag is hidden for a null or empty model, but it is still given text, colour and
        // background.
        holder.setGone(R.id.ry_tv_charge_mode, item.equipmentModel.isNullOrEmpty())
        holder.setText(R.id.ry_tv_charge_mode, item.equipmentModel)
    }
}
