/*
 * Binds photo slots described by PicDemoResponse. Each row shows the uploaded image or a
 * placeholder, a title, a delete icon, an upload-status label and underlined example text; taps on
 * the picture, delete icon and example text reach the adapter's child click listener by view id.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.PicDemoResponse
import com.briroria.draritra.coach.client.lib_img.IImageLoader
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class CarAppearanceAdapter(data: ArrayList<PicDemoResponse>) : RyBaseAdapter<PicDemoResponse, BaseViewHolder>(R.layout.ry_user_item_car_appearance, data) {
    init {
        addChildClickViewIds(
            R.id.ry_iv_pic,
            R.id.ry_iv_delete,
            R.id.ry_tv_example_pic
        )
    }

    private val imageLoader: IImageLoader get() = AppRegistry.getService("SERVICE_IMAGE_LOADER") as IImageLoader

    override fun convert(holder: BaseViewHolder, item: PicDemoResponse) {
        // A null or empty realImgUrl means no photo yet, so the bundled drawable is shown and the
        // loader is not called.
        if (item.realImgUrl.isNullOrEmpty()) {
            holder.setImageResource(R.id.ry_iv_pic, R.drawable.ry_user_img_car_appearance)
        } else {
            imageLoader.with().load(item.realImgUrl).into(holder.getView<ImageView>(R.id.ry_iv_pic))
        }

        holder.setText(R.id.ry_tv_title, item.title)

        // Example: a URL with uploadSuccess false shows the delete icon and hides the status
        // label; once uploadSuccess is true the icon hides and the label shows.
        holder.setGone(R.id.ry_iv_delete, (item.realImgUrl.isNullOrEmpty() || item.uploadSuccess))
        holder.setGone(R.id.ry_tv_upload_status, !item.uploadSuccess)
        // The underline is added to the existing paint flags.
        holder.getView<TextView>(R.id.ry_tv_example_pic).paint.run { flags = flags or Paint.UNDERLINE_TEXT_FLAG }
    }
}
