/*
 * Loads each image URL string into a row's image view through the image loader registered with the
 * app. It shows a loading placeholder, falls back to an error image, and applies a centre crop
 * plus rounded corners of radius 8.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.briroria.draritra.coach.client.lib_img.IImageLoader
import com.briroria.draritra.coach.client.lib_img.impl.CenterCrop
import com.briroria.draritra.coach.client.lib_img.impl.GlideRoundTransform
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class ChargeStationsPicAdapter(data: java.util.ArrayList<String>) :
    RyBaseAdapter<String, BaseViewHolder>(
        R.layout.ry_charge_item_charge_stations_pic, data
    ) {

    /**
     * The loader is looked up from AppRegistry on every access rather than stored, and the cast
     * fails if that service is not an IImageLoader.
     */
    private val imageLoader: IImageLoader
        get() = AppRegistry.getService("SERVICE_IMAGE_LOADER") as IImageLoader

    override fun convert(holder: BaseViewHolder, item: String) {
        imageLoader.with()
            .setPlaceHolder(R.drawable.ry_pic_loading)
            .setErrorHolder(R.drawable.ry_pic_load_fail)
            .load(item)
            .setTransform(CenterCrop(), GlideRoundTransform(8))
            .into(holder.getView(R.id.ry_iv_img))
    }
}
