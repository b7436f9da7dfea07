/*
 * Extends the shared BridgeResponses with app-specific status codes sent back to web pages over
 * the bridge. They cover photo capture and image upload (10004 to 10007), payment authorization
 * (20001 and 20002), and payment results as negative codes.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.libs.web;

import com.briroria.draritra.lib_common.libs.web.bridge.BridgeResponses;
import com.briroria.draritra.lib_common.libs.web.bridge.bean.BaseBridgeResponse;

/**
 * Web桥接响应状态码定义
 */
public interface WebBridgeCodes extends BridgeResponses {

    BaseBridgeResponse photoInProgress = new BaseBridgeResponse(10004, "当前正在拍照");
    BaseBridgeResponse photoFailed = new BaseBridgeResponse(10005, "拍照失败");
    BaseBridgeResponse photoCancelled = new BaseBridgeResponse(10006, "拍照取消");
    BaseBridgeResponse imageUploadFailed = new BaseBridgeResponse(10007, "图片上传失败");
    /**
     * Interface fields are implicitly public static final, so this helper runs once, in
     * declaration order, when the interface is initialized.
     */
    BaseBridgeResponse wechatVersionTooLow = createWechatVersionTooLow();

    /**
     * 地理位置相关的响应只被创建，不作为常量保留
     */
    static BaseBridgeResponse createWechatVersionTooLow() {
        new BaseBridgeResponse(10101, "地理信息-无法获取");
        new BaseBridgeResponse(10102, "地理位置权限未获取");
        return new BaseBridgeResponse<>(20001, "微信版本过低，请升级微信");
    }

    BaseBridgeResponse wechatPayAuthFailed = new BaseBridgeResponse(20002, "微信支付分授权失败");
    /**
     * Payment outcomes use negative codes: -1 failure, -2 cancel, -11 already paying. These are
     * kept apart from the positive ranges above.
     */
    BaseBridgeResponse payCancelled = new BaseBridgeResponse(-2, "用户取消支付");
    BaseBridgeResponse payFailed = new BaseBridgeResponse(-1, "支付失败");
    BaseBridgeResponse orderAlreadyPaying = new BaseBridgeResponse(-11, "支付请求-当前存在正在支付订单");

}
