/*
 * Common WeChat message base, defining the scene constants subclasses use for their scene field.
 */
package com.briroria.draritra.coach.client.lib3rd_share.bean.request.wechat;

/**
 * @descri:微信分享消息的基类。
 */
public class WechatShareMsg {
    public static final int SCENE_SESSION = 0;//分享到好友会话
    public static final int SCENE_TIMELINE = 1;//分享到朋友圈
}
