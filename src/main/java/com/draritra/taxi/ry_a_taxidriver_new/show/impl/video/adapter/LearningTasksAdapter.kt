/*
 * Fills each learning-task row with its name, release time and progress badge, and labels the
 * row's button by task state; button taps go to the host's child-click listener.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.TaskListResponse
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter
import com.briroria.ruyuetripdriver.R

/**
 * 描述 学习任务列表adapter
 */
class LearningTasksAdapter(data: ArrayList<TaskListResponse>) : RyBaseAdapter<TaskListResponse, BaseViewHolder>(R.layout.ry_video_item_learning_task, data) {

    init {
        // Registering the button id is what lets the host's child-click listener fire for taps on
        // the button.
        addChildClickViewIds(R.id.ry_btn_operate)
    }

    override fun convert(holder: BaseViewHolder, item: TaskListResponse) {
        holder.setText(R.id.ry_tv_name, item.taskName)
        holder.setText(R.id.ry_tv_time, "发布时间：${item.releaseTime}")
        holder.setText(R.id.ry_tv_status, item.progressStatusText)
        when (item.progressStatus) {
            0 -> holder.setBackgroundResource(R.id.ry_tv_status, R.drawable.ry_video_tv_unfinished_bg)
            1 -> holder.setBackgroundResource(R.id.ry_tv_status, R.drawable.ry_video_tv_finished_bg)
        }
        // Only a finished task (progress 1) with signature code 0 gets the green sign button;
        // progress 1 with signature 1, or progress 0, gets the blue watch button.
        if (item.progressStatus==1 && item.signatureStatus==0) {
            holder.setText(R.id.ry_btn_operate, "去签名")
            holder.setBackgroundResource(R.id.ry_btn_operate, R.drawable.ry_video_btn_green_bg)
        } else {
            holder.setText(R.id.ry_btn_operate, "去观看")
            holder.setBackgroundResource(R.id.ry_btn_operate, R.drawable.ry_video_btn_blue_bg)
        }
    }

}
