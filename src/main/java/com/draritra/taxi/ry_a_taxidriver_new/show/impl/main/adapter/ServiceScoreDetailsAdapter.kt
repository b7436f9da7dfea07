/*
 * Shows each service score record as a row with its time, project name and signed score. Gains and
 * deductions are drawn in two different colors.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter

import android.graphics.Color

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.ScoreDetail
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

import java.util.ArrayList

import kotlin.math.abs

class ServiceScoreDetailsAdapter(data: ArrayList<ScoreDetail>) :
    RyBaseAdapter<ScoreDetail, BaseViewHolder>(R.layout.ry_main_item_service_score_details, data) {

    override fun convert(holder: BaseViewHolder, item: ScoreDetail) {
        holder.setText(R.id.ry_tv_time, "时间：" + item.recordTime)
        holder.setText(R.id.ry_tv_content, item.projectName)
        // Builds the sign by hand from the absolute value. For example, -3 gives "-3" and 0 gives
        // "+0".
        holder.setText(R.id.ry_tv_score, (if (item.score >= 0) "+" else "-") + abs(item.score))
        // A score of zero counts as a gain and takes the same color as positive scores.
        val color = Color.parseColor(if (item.score >= 0) "#0072D5" else "#FE4A4A")
        holder.setTextColor(R.id.ry_tv_content, color)
        holder.setTextColor(R.id.ry_tv_score, color)
    }
}
