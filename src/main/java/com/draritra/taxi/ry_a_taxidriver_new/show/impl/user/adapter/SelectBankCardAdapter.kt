/*
 * Binds each bank card row with the logo loaded through the registered image loader, the formatted
 * card number, and a check mark only for the default withdrawal card.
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
 * Description: 选择银行卡的的适配器
 */
class SelectBankCardAdapter(data: ArrayList<BankCardListResponse>) :
    RyBaseAdapter<BankCardListResponse, BaseViewHolder>(
        R.layout.ry_user_item_select_bank_card,
        data
    ) {

    private fun getImageLoader(): IImageLoader {
        // Looked up again on every bind, and the cast requires the registry to hold an
        // IImageLoader under this key.
        return AppRegistry.getService("SERVICE_IMAGE_LOADER") as IImageLoader
    }

    override fun convert(holder: BaseViewHolder, item: BankCardListResponse) {
        item.apply {
            getImageLoader().with().load(bankLogo)
                .into(holder.getView<ImageView>(R.id.ry_iv_card_img))
            holder.setText(R.id.ry_tv_card_number, getCardNoFormat())


            // Only withdrawDefault equal to 1 shows the mark, and every other value hides it.
            holder.setGone(R.id.ry_iv_card_selected,withdrawDefault != 1)
        }

    }
}
