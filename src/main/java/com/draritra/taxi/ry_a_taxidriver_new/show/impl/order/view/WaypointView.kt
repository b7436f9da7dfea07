package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * 订单途经点
 */
interface WaypointView : PermissionView {

    /**
     * 显示途经点范围
     */
    fun showWaypointRange(from: Int, to: Int)

    /**
     * 显示到达的途经点索引
     */
    fun showWaypointIndex(index: Int)

    /**
     * 显示途经点数量
     */
    fun showWaypointCount(count: Int)
}
