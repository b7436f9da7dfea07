/*
 * Base for QQ messages, holding an int share type fixed at construction; the two flag constants
 * occupy separate bits and can be OR'd together into 3.
 */
package com.briroria.draritra.coach.client.lib3rd_share.bean.request.qq;

public class QQShareMsg {
    public static final int SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN = 0x00000001;//分享时自动打开分享到QZone的对话框
    public static final int SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE = 0x00000002;//分享时隐藏分享到QZone按钮

    private final int mShareType;

    public QQShareMsg(int shareType) {
        this.mShareType = shareType;
    }

    public int getShareType() {
        return mShareType;
    }
}
