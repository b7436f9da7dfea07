/*
 * Shows chat messages with two row layouts, chosen by each message's item type: sent or received.
 * Both kinds show the message text. Only sent rows also show a read label.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.chat.response.ChatContentsResponse
import com.briroria.ruyuetripdriver.R

class ChatListAdapter(data: ArrayList<ChatContentsResponse>) : BaseMultiItemQuickAdapter<ChatContentsResponse, BaseViewHolder>(data){

    init {
        addItemType(ChatContentsResponse.sendType(), R.layout.ry_order_item_chat_send)

        addItemType(ChatContentsResponse.receiveType(), R.layout.ry_order_item_chat_receive)
    }

    override fun convert(helper: BaseViewHolder, item: ChatContentsResponse) {
        helper.setText(R.id.ry_tv_content, item.content)

        // Received rows have no read-status view. A viewStatus of 0 shows "unread" (未读), and any
        // other value shows "read" (已读).
        if (helper.itemViewType == ChatContentsResponse.sendType()){
            helper.setText(R.id.ry_tv_read_status, if (item.viewStatus == 0) "未读" else "已读")
        }


    }
}
