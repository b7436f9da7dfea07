/*
 * Binds a message row with its title, its push time and a confirmation status label whose
 * visibility, text and color come from needReply and replyStatus.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetMessageListResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

/**
 * Description: 消息列表
 */
class MessageListAdapter (data: ArrayList<GetMessageListResponse>) :
    RyBaseAdapter<GetMessageListResponse, BaseViewHolder>(
        R.layout.ry_user_item_message_list,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: GetMessageListResponse) {
       item.let {
           holder.setText(R.id.ry_tv_content,item.title)
           holder.setText(R.id.ry_tv_time,item.actualPushTime)



           // needReply 是否需要回复 0.否（隐藏确认状态）
           holder.setGone(R.id.ry_tv_confirm_status,item.needReply == 0)
           // replyStatus 回复状态 0.未回复
           holder.setText(R.id.ry_tv_confirm_status,if(item.replyStatus == 0) "• 待确认" else "• 已确认")
           // 如果是待确认，则文字颜色为 R.color.ry_color_999999_ff
           // 如果是已确认，则文字颜色为 R.color.ry_color_red
           holder.setTextColorRes(R.id.ry_tv_confirm_status,if(item.replyStatus == 0) R.color.ry_color_999999_ff else R.color.ry_color_red)

       }

    }
}
