/*
 * Binds marketing activity rows: a banner image loaded from the item's URL, with placeholder and
 * error drawables, plus a start-to-end time text and a title.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetPageOfActivitySettingResponse
import com.briroria.draritra.coach.client.lib_img.IImageLoader
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class MarketingListAdapter(data: ArrayList<GetPageOfActivitySettingResponse>) : RyBaseAdapter<GetPageOfActivitySettingResponse, BaseViewHolder>(R.layout.ry_charge_item_marketing_list, data) {
    /**
     * The custom getter has no backing field, so every access looks up the service in AppRegistry
     * and casts it again. The cast throws if the registered service is not an IImageLoader.
     */
    private val imageLoader: IImageLoader
        private get() = AppRegistry.getService("SERVICE_IMAGE_LOADER") as IImageLoader
    protected override fun convert(holder: BaseViewHolder, item: GetPageOfActivitySettingResponse) {
        imageLoader.with()
                .setPlaceHolder(R.drawable.ry_pic_loading)
                .setErrorHolder(R.drawable.ry_pic_load_fail)
                .load(item.BannerUrl)
                .into(holder.getView<ImageView>(R.id.ry_iv_activity))
        // The start and end display strings are joined with "~".
        holder.setText(R.id.ry_tv_time, item.StartTimeDisplay + "~" + item.EndTimeDisplay)
        holder.setText(R.id.ry_tv_title, item.Title)
    }
}
