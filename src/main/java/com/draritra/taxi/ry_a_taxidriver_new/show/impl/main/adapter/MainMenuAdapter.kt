/*
 * Builds the main menu grid. Two entries, chosen by matching their display name against string
 * resources, get an animated GIF through the registered image loader. The other entries get a
 * static drawable. A count badge appears only for two other named entries. When a row is recycled,
 * its Glide request is cleared.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.MenuItemInfo
import com.briroria.draritra.coach.client.lib_img.IImageLoader
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

import java.util.ArrayList

class MainMenuAdapter(data: ArrayList<MenuItemInfo>) :
    RyBaseAdapter<MenuItemInfo, BaseViewHolder>(R.layout.ry_main_item_menu, data) {

    /**
     * The service is looked up in AppRegistry each time this property is read, and the result is
     * cast. Nothing is cached in the adapter.
     */
    private val imageLoader: IImageLoader
        get() = AppRegistry.getService("SERVICE_IMAGE_LOADER") as IImageLoader

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MenuItemInfo) {
        // Entries are matched by their localized display text, so renaming the string resource
        // changes which branch runs.
        if (item.itemName == context.getString(R.string.ry_main_menu_charge)) {
            imageLoader.with()
                .setIsGif(true)
                .load(R.drawable.ry_main_gif_charge)
                .setSignature(item.itemName + "_" + holder.layoutPosition)
                .into(holder.getView(R.id.ry_iv_menu_img))

        } else if (item.itemName == context.getString(R.string.ry_main_menu_equity)) {
            imageLoader.with()
                .setIsGif(true)
                .load(R.drawable.ry_main_gif_equity)
                .setSignature(item.itemName + "_" + holder.layoutPosition)
                .into(holder.getView(R.id.ry_iv_menu_img))
        } else {
            holder.setImageResource(R.id.ry_iv_menu_img, item.drawableId)
        }
        holder.setText(R.id.ry_tv_menu_text, item.itemName)
        // The text is always set, even when the badge below ends up hidden.
        holder.setText(R.id.ry_tv_count, item.count.toString() + "")
        // The badge is visible only when count is above zero and the entry is the grab-order or
        // the substitute-shift item. For example, a count of 3 on any other entry stays hidden.
        holder.setGone(
            R.id.ry_tv_count, !(item.count > 0
                    && (item.itemName == context.getString(R.string.ry_main_menu_grab_order)
                    || item.itemName == context.getString(R.string.ry_main_menu_substitute_shift)))
        )
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val imageView: ImageView = holder.getView(R.id.ry_iv_menu_img)
        // Glide.with throws on a destroyed Activity, so the clear is skipped in that case. A
        // non-Activity context also skips it.
        if (context is Activity && !(context as Activity).isDestroyed) {
            Glide.with(context).clear(imageView)
        }
    }
}
