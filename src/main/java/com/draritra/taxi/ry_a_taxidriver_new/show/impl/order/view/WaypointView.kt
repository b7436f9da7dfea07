package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * 订单途经点
 */
interface WaypointView : PermissionView {

    /**
     * 更新标签角标数量
     */
    fun updateCornerNumber(number: Int, tab: Int)

    /**
     * 显示5秒刷新进度
     */
    fun showRefreshProgress(progress: Int)

    /**
     * 显示60秒刷新进度
     */
    fun showGradualRefreshProgress(progress: Int)
}
