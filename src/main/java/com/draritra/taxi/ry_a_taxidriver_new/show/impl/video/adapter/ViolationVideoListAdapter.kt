/*
 * Fills each violation-video row with a formatted duration, a title and a cover image. It uses the
 * same placeholder and failure images, and the same registry-provided loader, as the
 * learning-video list.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.ViolationVideoDetailResponse
import com.briroria.draritra.coach.client.lib_img.IImageLoader
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R
import xyz.doikki.videoplayer.util.PlayerUtils

/**
 * 描述 违章视频列表adapter
 */
class ViolationVideoListAdapter(data: ArrayList<ViolationVideoDetailResponse>) : RyBaseAdapter<ViolationVideoDetailResponse, BaseViewHolder>(R.layout.ry_video_item_violation_video_list, data) {

    override fun convert(holder: BaseViewHolder, item: ViolationVideoDetailResponse) {
        // Seconds are scaled to the milliseconds the formatter expects; 45 becomes 45000 and shows
        // as 00:45.
        holder.setText(R.id.ry_tv_duration, PlayerUtils.stringForTime(item.videoDuration * 1000))
        holder.setText(R.id.ry_tv_title, item.videoName)

        // The loading image shows until the cover arrives, and the failure image replaces it if
        // the URL cannot be loaded.
        imageLoader.with().setPlaceHolder(R.drawable.ry_pic_loading)
            .setErrorHolder(R.drawable.ry_pic_load_fail)
            .load(item.videoCoverUrl)
            .into(holder.getView<ImageView>(R.id.ry_iv_cover))
    }

    private val imageLoader: IImageLoader
        get() = AppRegistry.getService("SERVICE_IMAGE_LOADER") as IImageLoader

}
