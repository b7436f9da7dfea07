/*
 * Fills detection record rows with the commit time and identify patterns formatted into string
 * resources, plus a result text whose colour depends on the numeric result code.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import android.graphics.Color

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.DetectionRecordInfo
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class DetectionRecordAdapter(data: ArrayList<DetectionRecordInfo>) : RyBaseAdapter<DetectionRecordInfo, BaseViewHolder>(R.layout.ry_user_item_detection_record, data) {
    override fun convert(holder: BaseViewHolder, item: DetectionRecordInfo) {
        holder.setText(R.id.ry_tv_identify_time, context.getString(R.string.ry_user_tv_identify_time, item.commitTime))
        holder.setText(R.id.ry_tv_identify_patterns, context.getString(R.string.ry_user_tv_identify_patterns, item.identifyPatternsString))
        holder.setText(R.id.ry_tv_identify_result, item.scenarioTypeResultString)
        // A scenarioTypeResult of 1 selects the first colour literal and any other value the
        // second; parseColor reads both as #RRGGBB.
        holder.setTextColor(R.id.ry_tv_identify_result, Color.parseColor(if (item.scenarioTypeResult == 1) "#72D184" else "#FE584A"))
    }
}
