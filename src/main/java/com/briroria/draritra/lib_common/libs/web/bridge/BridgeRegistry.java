/*
 * A narrow view of BridgeHandler, which BridgeWebView.getBridgeOpt hands out for registering
 * handlers.
 */
package com.briroria.draritra.lib_common.libs.web.bridge;

/**
 * 注册协议
 *
 */
public interface BridgeRegistry {

	void registerHandler(String functionName, BridgeMethodCallback handler);
}
