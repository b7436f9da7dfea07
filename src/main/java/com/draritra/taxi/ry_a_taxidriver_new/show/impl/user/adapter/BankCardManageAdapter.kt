/*
 * Binds each BankCardListResponse to a ry_user_item_bank_card row. The bank logo goes into the
 * image view through the image loader registered in AppRegistry, and the card number text comes
 * from getCardNoFormat.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BankCardListResponse
import com.briroria.draritra.coach.client.lib_img.IImageLoader
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

/**
 * Description: 银行卡管理Adapter
 */
class BankCardManageAdapter(data: ArrayList<BankCardListResponse>) : RyBaseAdapter<BankCardListResponse, BaseViewHolder>(R.layout.ry_user_item_bank_card, data) {

    /**
     * As a getter, it asks AppRegistry for the service on every access; the cast throws
     * ClassCastException if the registered object is not an IImageLoader.
     */
    private val imageLoader: IImageLoader get() = AppRegistry.getService("SERVICE_IMAGE_LOADER") as IImageLoader

    override fun convert(holder: BaseViewHolder, item: BankCardListResponse) {
        imageLoader.with().load(item.bankLogo).into(holder.getView<ImageView>(R.id.ry_iv_card_img))

        holder.setText(R.id.ry_tv_card_number, item.getCardNoFormat())
    }
}
