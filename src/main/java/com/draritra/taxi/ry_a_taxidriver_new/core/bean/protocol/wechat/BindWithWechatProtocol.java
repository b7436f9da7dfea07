/*
 * Supplies the endpoint path that the generic base protocol pairs with a BindWithWechatRequest
 * payload for the WeChat binding call.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.wechat;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wechat.request.BindWithWechatRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol;

public class BindWithWechatProtocol extends RyEnergyBaseProtocol<BindWithWechatRequest> {
    @Override
    public String getPath() {
        return "/api/energy/DriverApp/User/BindWithWechat";
    }
}
