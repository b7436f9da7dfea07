/*
 * Binds driver badge rows from TagListByDriverResponse. Each row loads the badge photo through the
 * image loader from AppRegistry, shows the tag name and switches the ry_tv_x view and image style
 * on inBlackList, resetting both on every bind since row views are reused.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.network.ImageHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TagListByDriverResponse
import com.briroria.draritra.coach.client.lib_img.IImageLoader
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

class DriverBadgesAdapter(data: ArrayList<TagListByDriverResponse>) : RyBaseAdapter<TagListByDriverResponse, BaseViewHolder>(R.layout.ry_user_item_driver_badges, data) {

    /**
     * Looked up from AppRegistry on each read; the cast throws if the registered service is not an
     * IImageLoader.
     */
    private val imageLoader: IImageLoader get() = AppRegistry.getService("SERVICE_IMAGE_LOADER") as IImageLoader

    override fun convert(holder: BaseViewHolder, item: TagListByDriverResponse) {
        imageLoader.with().load(item.photoUrl).into(holder.getView<ImageView>(R.id.ry_iv_badge))
        holder.setText(R.id.ry_tv_badge_name, item.tagName)

        // Blacklisted badges show the ry_tv_x view and get the disabled image style. Other badges
        // hide the view and clear that style when the row is bound again.
        if (item.inBlackList) {
            holder.setGone(R.id.ry_tv_x, false)
            ImageHelper.grayscale(holder.getView<ImageView>(R.id.ry_iv_badge))
        } else {
            holder.setGone(R.id.ry_tv_x, true)
            holder.getView<ImageView>(R.id.ry_iv_badge).clearColorFilter()
        }
    }
}
