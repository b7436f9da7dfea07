package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.RentTaskDetailListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.RentTaskProgressResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * < 出租车运力任务视图 >
 */
interface RentTaskView: PermissionView {

    /**
     * 显示出租车运力任务进度
     */
    fun showRentTaskProgress(response: RentTaskProgressResponse)

    /**
     * 显示出租车运力任务详情列表
     */
    fun showRentTaskDetails(response: ArrayList<RentTaskDetailListResponse>)
}
