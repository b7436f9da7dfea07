/*
 * Reports saved promotion data to the coupon-data area of the energy service, typed to
 * SaveAdvertisingRecordRequest, and overrides only the path.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.SaveAdvertisingRecordRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 保存推广数据
 */
class SaveAdvertisingRecordProtocol : RyEnergyBaseProtocol<SaveAdvertisingRecordRequest>() {
    override fun getPath() = "/api/energy/WeChat/CouponData/SaveAdvertisingRecord"
}
