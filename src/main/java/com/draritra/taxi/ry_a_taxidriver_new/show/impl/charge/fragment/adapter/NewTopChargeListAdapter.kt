/*
 * Binds charging-station records into the pages of a banner carousel, with one card per station.
 * onCreateHolder inflates the card and makes it fill its page. BannerViewHolder looks up each
 * child view once. onBindView then fills those views from a QueryStationsInfoListResponse and
 * hides any section whose data is zero, null or empty. Taps on the distance label go to callBack
 * with the bound position. italicizeFromSecondChar restyles whatever text a label already holds,
 * so it must run after onBindView assigns that text.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationsInfoListResponse
import com.briroria.ruyuetripdriver.R
import com.youth.banner.adapter.BannerAdapter
import framework.mobile.app.core.listener.OnSingleClickListener

class NewTopChargeListAdapter(
    private val context: Context,
    list: MutableList<QueryStationsInfoListResponse>,
    val callBack: OnItemClickListener2
) :
    BannerAdapter<QueryStationsInfoListResponse, NewTopChargeListAdapter.BannerViewHolder>(list) {

    /**
     * Applies BOLD_ITALIC from index 1 to the end and leaves the first character plain, so "闲3"
     * keeps "闲" plain and styles "3". Text of length 0 or 1 is left untouched.
     */
    private fun italicizeFromSecondChar(tv: TextView) {
        val spannable = SpannableString(tv.text)
        if (spannable.length > 1) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD_ITALIC),
                1,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            tv.text = spannable
        }
    }

    /**
     * Holders are reused across stations, so each section's visibility is set both ways on every
     * bind. Otherwise a section hidden for one station would stay hidden for the next.
     */
    override fun onBindView(holder: BannerViewHolder, item: QueryStationsInfoListResponse, position: Int, size: Int) {
        item.let { data->
            holder.run {
                costLayout.visibility = if (data.nowChargeBusinessPolicy != null) View.VISIBLE else View.GONE
                stationView.text = data.StationName
                data.nowChargeBusinessPolicy?.run {
                    costView.text = discountTotalPrice

                }
                distanceView.text = "${data.distance}km"
                distanceView.setOnClickListener(object : OnSingleClickListener(){
                    override fun onSingleClick(v: View) {
                        // Reports the position passed to this bind, not a position looked up at
                        // tap time. The listener is replaced on every bind.
                        callBack.onItemClick(position)
                    }
                })

                ultraFastLayout.visibility = if(data.superTotal == 0) View.GONE else View.VISIBLE
                fastLayout.visibility =  if(data.fastTotal == 0) View.GONE else View.VISIBLE
                slowLayout.visibility = if(data.slowTotal == 0) View.GONE else View.VISIBLE
                ultraFastView.text = "闲${data.superIdle}" //超充只显示闲
                fastView.text = "闲${data.fastIdle}" //快充只显示闲
                slowView.text = "闲${data.slowIdle}"
                // Only the fast and slow labels get the styled digits; the ultra-fast label keeps
                // plain text.
                italicizeFromSecondChar(fastView)
                italicizeFromSecondChar(slowView)

                // When incrementType is 2, the fixed label is shown whatever incrementDesc holds.
                // Otherwise a null description becomes "", which hides the view on the next line.
                val incrementText = if(data.incrementType == 2) "免占位费" else (data.incrementDesc ?: "")
                incrementView.visibility = if(incrementText.isNotEmpty()) View.VISIBLE else View.GONE
                incrementView.text = incrementText
                //活动标签
                activityTagView.visibility = if(data.StationLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
                activityTagView.text = data.StationLabel

                //服务商设备
                serviceProviderView.visibility  = if(data.ServiceName.isNullOrEmpty()) View.GONE else View.VISIBLE
                serviceProviderView.text =  data.ServiceName
                val tab = StringBuilder()
                // The tag joins the park type and the lock note with " | ". For example,
                // parkTypeDisplay "X" with lockType 1 gives "X | 有地锁", either part alone shows
                // without the separator, and with neither part the view is GONE.
                if(data.parkType != 0 && data.parkTypeDisplay.isNotEmpty()){
                    tab.append(data.parkTypeDisplay)
                }
                if(  data.lockType == 1){
                    if(tab.isNotEmpty()){
                        tab.append(" | ")
                    }
                    tab.append("有地锁")
                }
                tabView.visibility = if(tab.isEmpty()) View.GONE else View.VISIBLE
                tabView.text = tab.toString()

                totalScoreView.visibility = if(data.avgScoring > 0) View.VISIBLE else View.GONE //只有评分大于0才展示
                // The score text is written even when the view is hidden.
                totalScoreView.text = "${data.avgScoring}分"
                //增值服务
                serviceChargeLayout.visibility = if(data.discountDisplay.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE //增值服务文字
                // The layout above uses INVISIBLE rather than GONE, so it keeps its space in the
                // card. Text longer than five characters loses its first five: "abcdefg" shows
                // "fg". Text of five characters or fewer is shown whole.
                data.discountDisplay?.run {
                    if( this.length > 5){
                        serviceChargeView.text = this.substring(5,this.length)
                    }else{
                        serviceChargeView.text = this
                    }
                }


            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.ry_charge_item_charge_list_new, parent, false)
        // Overrides the inflated params with MATCH_PARENT in both directions, so each card fills
        // the page the banner gives it.
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return BannerViewHolder(itemView)
    }


    /**
     * Receives the adapter position that was bound when the distance label was tapped.
     */
    interface OnItemClickListener2 {
        fun onItemClick(position: Int)
    }


    /**
     * Each findViewById lookup runs once when the holder is created, and the result is reused on
     * every bind.
     */
    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val costLayout: LinearLayout = itemView.findViewById(R.id.ry_ll_cost)
        val stationView: TextView =  itemView.findViewById(R.id.ry_tv_station)
        val costView: TextView =  itemView.findViewById(R.id.ry_tv_cost)
        val distanceView: TextView =  itemView.findViewById(R.id.ry_tv_distance)
        val ultraFastLayout: LinearLayout = itemView.findViewById(R.id.ry_ll_ultrafast)
        val fastLayout: LinearLayout =  itemView.findViewById(R.id.ry_ll_fast)
        val slowLayout: LinearLayout =  itemView.findViewById(R.id.ry_ll_slow)
        val ultraFastView: TextView =  itemView.findViewById(R.id.ry_tv_ultrafast)
        val fastView: TextView =  itemView.findViewById(R.id.ry_tv_fast)
        val slowView: TextView =  itemView.findViewById(R.id.ry_tv_slow)
        val incrementView: TextView =  itemView.findViewById(R.id.ry_tv_increment)
        val activityTagView: TextView = itemView.findViewById(R.id.ry_tv_activity_tag)
        val serviceProviderView: TextView = itemView.findViewById(R.id.ry_tv_service_provider_name)
        val tabView: TextView = itemView.findViewById(R.id.ry_tv_tab)
        val totalScoreView: TextView = itemView.findViewById(R.id.ry_tv_total_score)
        val serviceChargeLayout: RelativeLayout = itemView.findViewById(R.id.ry_rl_service_charge)
        val serviceChargeView: TextView = itemView.findViewById(R.id.ry_tv_service_charge)
    }
}
