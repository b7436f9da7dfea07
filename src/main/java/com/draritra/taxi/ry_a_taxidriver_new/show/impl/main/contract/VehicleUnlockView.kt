package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response.VehicleUnlockHistoryResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * < 车辆解锁页面 视图 >
 */
interface VehicleUnlockView: PermissionView {

    /**
     * 显示车辆解锁记录
     */
    fun showUnlockHistory(response: VehicleUnlockHistoryResponse?)
}
