/*
 * Binds the charging-station cards: it stretches each card to the screen width minus 50dp, then
 * fills name, address, price, distance, fast and slow connector counts and an icon. It builds a
 * list of labels from the station's discount, parking, occupancy-fee and activity fields. A
 * TagAdapter then turns that list into tagged TextViews inside a TagFlowLayout. Clicks on the
 * distance view go to the adapter's child-click listener.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.adapter

import android.app.Activity
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationsInfoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.StationLabel
import com.draritra.taxi.ry_a_taxidriver_new.show.common.flow_layout.FlowLayout
import com.draritra.taxi.ry_a_taxidriver_new.show.common.flow_layout.TagAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.flow_layout.TagFlowLayout
import com.briroria.draritra.coach.client.lib_img.IImageLoader
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class TopChargeListAdapter(data: ArrayList<QueryStationsInfoListResponse>) :
    RyBaseAdapter<QueryStationsInfoListResponse, BaseViewHolder>(
        R.layout.ry_charge_item_top_charge_list, data
    ) {

    /**
     * Fetched from AppRegistry on each access, not cached. The cast throws if the service is absent
     * or of another type.
     */
    private val imageLoader: IImageLoader
        get() = AppRegistry.getService("SERVICE_IMAGE_LOADER") as IImageLoader

    init {
        // Registers the distance view so its taps reach the child-click listener instead of
        // counting as a whole-item click.
        addChildClickViewIds(R.id.ry_tv_distance)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseView = super.onCreateViewHolder(parent, viewType)
        // 每项宽度为屏幕宽度减去50dp
        baseView?.itemView?.run {
            // The adapter context is cast to Activity to read the display metrics, so this throws
            // ClassCastException if the adapter was given a non-Activity context.
            val lp = layoutParams as RecyclerView.LayoutParams
            val dm = DisplayMetrics()
            (this@TopChargeListAdapter.context as Activity).window.windowManager.defaultDisplay.getMetrics(dm)
            // Example: on a 1080px-wide screen where dpToPx returns 150 for 50dp, each card is
            // 930px wide.
            val width = dm.widthPixels - DensityUtils.dpToPx(this@TopChargeListAdapter.context, 50f)
            lp.width = width
            // Reassigning layoutParams makes the view request a new layout, so the changed width
            // takes effect.
            layoutParams = lp
        }

        return baseView
    }

    override fun convert(holder: BaseViewHolder, item: QueryStationsInfoListResponse) {
        // The price row is hidden when no pricing policy exists, and the price text is set only
        // when one does.
        holder.setGone(R.id.ry_ll_cost, item.nowChargeBusinessPolicy == null)
        holder.setText(R.id.ry_tv_station, item.StationName)
        holder.setText(R.id.ry_tv_address, item.Address)
        item.nowChargeBusinessPolicy?.run {
            holder.setText(R.id.ry_tv_cost, this.discountTotalPrice)
        }
        holder.setText(R.id.ry_tv_distance, "${item.distance}km")
        holder.setGone(R.id.ry_ll_fast, item.fastTotal.toInt() == 0)
        holder.setGone(R.id.ry_ll_slow, item.slowTotal.toInt() == 0)
        // Example: fastIdle 2 and fastTotal 5 give "闲2/5"; a total of 0 has already hidden this
        // row.
        holder.setText(R.id.ry_tv_fast, "闲${item.fastIdle}/${item.fastTotal}")
        holder.setText(R.id.ry_tv_slow, "闲${item.slowIdle}/${item.slowTotal}")
        holder.setGone(R.id.ry_iv_station, item.ServiceIcon.isNullOrEmpty())
        imageLoader.with().load(item.ServiceIcon).into(holder.getView<ImageView>(R.id.ry_iv_station))

        holder.getView<TagFlowLayout>(R.id.ry_fl_label).run {
            setEnabled(false)
            // Labels are appended in a fixed order: discount, parking, no-occupancy-fee, then the
            // station's own label.
            val labelList = arrayListOf<StationLabel>()
            if (!item.discountDisplay.isNullOrEmpty()) {
                // The !! restates the null check because a property of another object is re-read
                // here and cannot be smart-cast.
                labelList.add(
                    StationLabel(
                        3, item.discountDisplay!!, R.drawable.ry_charge_label_discount_bg,
                        R.drawable.ry_charge_ic_discount, "#FFBE30"
                    )
                )
            }
            // The parking label needs both a nonzero parkType and a non-empty display text.
            if (item.parkType != 0 && item.parkTypeDisplay.length > 0) {
                labelList.add(
                    StationLabel(
                        0, item.parkTypeDisplay, R.drawable.ry_charge_label_parking_bg,
                        R.drawable.ry_charge_ic_parking, "#EB3557"
                    )
                )
            }
            if (item.incrementType == 2) {
                labelList.add(
                    StationLabel(
                        1, "免占位费", R.drawable.ry_charge_label_seat_bg,
                        R.drawable.ry_charge_ic_seat, "#AB46DA"
                    )
                )
            }
            if (!item.StationLabel.isNullOrEmpty()) {
                labelList.add(
                    StationLabel(
                        2, item.StationLabel!!, R.drawable.ry_charge_label_activity_bg,
                        R.drawable.ry_charge_ic_activity, "#FF8636"
                    )
                )
            }

            // A fresh TagAdapter is built on every bind, so a recycled card shows only the current
            // station's labels.
            adapter = object : TagAdapter<StationLabel>(labelList) {
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    stationLabel: StationLabel
                ): View {
                    // The flow layout is passed only for layout params; attachToRoot is false
                    // because the TagFlowLayout adds the returned view itself.
                    val tv = LayoutInflater.from(this@TopChargeListAdapter.context)
                        .inflate(R.layout.ry_flow_layout_label_tv, this@run, false) as TextView
                    tv.setBackgroundResource(stationLabel.backgroundRes)
                    // setCompoundDrawables does not size the drawable, so without these bounds the
                    // icon would draw at zero size.
                    val drawable = this@TopChargeListAdapter.context.resources.getDrawable(stationLabel.iconRes)
                    drawable.setBounds(
                        0, 0,
                        drawable.minimumWidth, drawable.minimumHeight
                    )
                    tv.setCompoundDrawables(drawable, null, null, null)
                    // An empty labelColor keeps the layout's default text colour; every label
                    // built above supplies one.
                    if (stationLabel.labelColor.isNotEmpty())
                        tv.setTextColor(Color.parseColor(stationLabel.labelColor))
                    tv.text = stationLabel.labelName
                    return tv
                }
            }
        }
    }
}
