/*
 * Declares the charger QR code check under the energy Electric path, with CheckQrCodeRequest as
 * its request type and the request method inherited from the base.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.CheckQrCodeRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 检测充电桩二维码数据
 */
class CheckQrCodeProtocol : RyEnergyBaseProtocol<CheckQrCodeRequest>(){
  override fun getPath(): String = "/api/energy/WeChat/Electric/CheckQrCode"
}
