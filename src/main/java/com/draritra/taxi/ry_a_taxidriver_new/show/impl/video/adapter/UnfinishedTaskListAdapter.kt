/*
 * Fills each unfinished-task row with the task name and the overdue text that the response already
 * supplies. Unlike the other task lists, this adapter registers no child view for clicks, so it
 * only displays.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.UnfinishedTaskListResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

/**
 * 描述 未完成任务列表adapter
 */
class UnfinishedTaskListAdapter(data: ArrayList<UnfinishedTaskListResponse>) : RyBaseAdapter<UnfinishedTaskListResponse, BaseViewHolder>(R.layout.ry_video_item_unfinished_task_list, data) {

    override fun convert(holder: BaseViewHolder, item: UnfinishedTaskListResponse) {
        holder.setText(R.id.ry_tv_name, item.taskName)
        holder.setText(R.id.ry_tv_overdue_status, item.overdueStatusText)
    }

}
