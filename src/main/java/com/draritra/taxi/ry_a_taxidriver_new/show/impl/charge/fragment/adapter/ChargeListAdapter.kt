/*
 * Binds one charging station row inside a group's nested list. Each optional piece of data (cost,
 * charger speeds, fee text, label, provider, parking and lock tag, score, discount) controls
 * whether its view is visible, because holders are recycled and a view left visible would show
 * stale text. Padding and bottom margin are reset in code on every bind. The init block registers
 * ry_tv_distance for child clicks, which is what lets ChargeGroupListAdapter's child click
 * listener receive distance taps.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationsInfoListResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class ChargeListAdapter(data: ArrayList<QueryStationsInfoListResponse>) : RyBaseAdapter<QueryStationsInfoListResponse, BaseViewHolder>(R.layout.ry_charge_item_charge_list_new, data) {
    /**
     * Makes every character after the first bold italic. For "闲3" only "3" is styled; text of
     * length 0 or 1 is left as it is.
     */
    private fun applyStyleSpan(view: TextView) {
        val spannableString = SpannableString(view.text)
        if (spannableString.length > 1) {
            spannableString.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 1, spannableString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            view.text = spannableString
        }
    }

    override fun convert(holder: BaseViewHolder, item: QueryStationsInfoListResponse) {
        val relativeLayout: RelativeLayout = holder.getView<RelativeLayout>(R.id.ry_rl_base)
        // Each 10 dp value is converted to pixels for the current screen density.
        val paddingTop = DensityUtils.dpToPx(context, 10f)
        val paddingBottom = DensityUtils.dpToPx(context, 10f)
        relativeLayout.setPadding(0, paddingTop, 0, paddingBottom)
        // The cast throws ClassCastException if the row's layout params are not
        // MarginLayoutParams.
        val params: ViewGroup.MarginLayoutParams = relativeLayout.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = DensityUtils.dpToPx(context, 10f)
        relativeLayout.layoutParams = params
        // ry_tv_preferred is always hidden in this list.
        holder.setGone(R.id.ry_tv_preferred, true)
        holder.setGone(R.id.ry_ll_cost, item.nowChargeBusinessPolicy == null)
        holder.setText(R.id.ry_tv_station, item.StationName)
        item.nowChargeBusinessPolicy?.apply {
            holder.setText(R.id.ry_tv_cost, discountTotalPrice)
        }
        holder.setText(R.id.ry_tv_distance, item.distance + "km")
        // Each speed block is hidden when its total is 0. The idle-count text below is still set
        // for hidden blocks.
        holder.setGone(R.id.ry_ll_ultrafast, item.superTotal == 0)
        holder.setGone(R.id.ry_ll_fast, item.fastTotal == 0)
        holder.setGone(R.id.ry_ll_slow, item.slowTotal == 0)
        holder.setText(R.id.ry_tv_ultrafast, "闲" + item.superIdle)
        holder.setText(R.id.ry_tv_fast, "闲" + item.fastIdle)
        holder.setText(R.id.ry_tv_slow, "闲" + item.slowIdle)
        applyStyleSpan(holder.getView<TextView>(R.id.ry_tv_fast))
        applyStyleSpan(holder.getView<TextView>(R.id.ry_tv_slow))
        // When incrementType is 2, a fixed text replaces incrementDesc. Otherwise a null
        // incrementDesc becomes "", which hides the view.
        val increment = if (item.incrementType == 2) "免占位费" else item.incrementDesc ?: ""
        holder.setGone(R.id.ry_tv_increment, increment.isEmpty())
        holder.setText(R.id.ry_tv_increment, increment)
        holder.setGone(R.id.ry_tv_activity_tag, item.StationLabel == null || item.StationLabel!!.isEmpty())
        holder.setText(R.id.ry_tv_activity_tag, item.StationLabel)
        holder.setGone(R.id.ry_tv_service_provider_name, item.ServiceName == null || item.ServiceName!!.isEmpty())
        holder.setText(R.id.ry_tv_service_provider_name, item.ServiceName)
        val temp = StringBuilder()
        // The park text is used only when parkType is nonzero and the display text is non-empty.
        // The lock text is joined with " | " only when park text is already present. With parkType
        // 0 and lockType 1, only the lock text appears.
        if (0 != item.parkType && item.parkTypeDisplay.isNotEmpty()) {
            temp.append(item.parkTypeDisplay)
        }
        if (1 == item.lockType) {
            if (temp.isNotEmpty()) temp.append(" | ")
            temp.append("有地锁")
        }
        holder.setGone(R.id.ry_tv_tab, temp.isEmpty())
        holder.setText(R.id.ry_tv_tab, temp.toString())
        // The score view is hidden for zero or negative scores. Otherwise the value is shown
        // followed by 分.
        holder.setGone(R.id.ry_tv_total_score, item.avgScoring <= 0)
        holder.setText(R.id.ry_tv_total_score, item.avgScoring.toString() + "分")
        holder.setGone(R.id.ry_rl_service_charge, item.discountDisplay == null || item.discountDisplay!!.isEmpty())
        // Text longer than five characters loses its first five, so a 12-character value shows its
        // last 7. Text of five characters or fewer is shown whole.
        item.discountDisplay?.let {
            if (it.length > 5) {
                holder.setText(R.id.ry_tv_service_charge, it.substring(5, it.length))
            } else {
                holder.setText(R.id.ry_tv_service_charge, it)
            }
        }
    }

    init {
        addChildClickViewIds(R.id.ry_tv_distance)
    }
}
