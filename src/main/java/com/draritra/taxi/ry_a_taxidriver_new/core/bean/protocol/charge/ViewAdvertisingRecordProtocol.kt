/*
 * Reports promotion view records to the V2 coupon-data path, taking an ArrayList of
 * ViewAdvertisingRecordRequest so that several records go out in one call.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ViewAdvertisingRecordRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 上报推广查看记录
 */
class ViewAdvertisingRecordProtocol : RyEnergyBaseProtocol<ArrayList<ViewAdvertisingRecordRequest>>() {
    override fun getPath(): String {
        return "/api/energy/WeChat/CouponData/ViewAdvertisingRecordV2"
    }
}
