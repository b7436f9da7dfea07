/*
 * Shared reply instances: 0 for success, 101 when a handler throws, 102 for an unregistered name.
 * Calling their setters would change every later reply.
 */
package com.briroria.draritra.lib_common.libs.web.bridge;

import com.briroria.draritra.lib_common.libs.web.bridge.bean.BaseBridgeResponse;

/**
 * 常用的Response结构
 *
 */
public interface BridgeResponses {
    BaseBridgeResponse successResponse = new BaseBridgeResponse(0, "");
    BaseBridgeResponse unknownErrorResponse = new BaseBridgeResponse(101, "未知错误");
    BaseBridgeResponse methodNotFoundResponse = new BaseBridgeResponse(102, "异常-该方法App无法找到或未注册");
}
