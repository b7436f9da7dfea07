/*
 * Routing keys for ShareUtils; UNKNOWN marks requests no channel handles.
 */
package com.briroria.draritra.coach.client.lib3rd_share.bean.request;

public enum ShareType {
    UNKNOWN,
    QQ_SDK,
    WECHAT_SDK
}
