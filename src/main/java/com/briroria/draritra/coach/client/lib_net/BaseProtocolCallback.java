package com.briroria.draritra.coach.client.lib_net;

/**
 * Net协议结果回调处理基类
 * UI线程还是工作线程，可以查看{@link INetConfig#isUIResponse()}
 */
public abstract class BaseProtocolCallback implements IProtocolCallback {
}
