/*
 * WeChat mini-program share message: a fallback web link, the program's id and page path, a
 * display title, description and thumbnail, plus share-ticket, program-type and scene options.
 */
package com.briroria.draritra.coach.client.lib3rd_share.bean.request.wechat;

import android.graphics.Bitmap;

/**
 * @descri:微信分享小程序的消息类。
 */
public class WechatShareMiniProgram extends WechatShareMsg{
    /**
     * String fields start as empty strings rather than null, so getters return "" when unset,
     * though the setters still accept null.
     */
    private String mWebpageUrl = "";//兼容低版本的网页链接
    private String mUserName = "";//小程序的原始ID
    private String mPath = "";//小程序页面路径
    /**
     * Defaults to false and is a plain boolean, so it can never be null.
     */
    private boolean mWithShareTicket = false;//分享的可查询群联系人信息
    /**
     * setMiniprogramType does no range check, so values outside 0 to 2 pass through unchanged.
     */
    private int mMiniprogramType = 0;//正式版0、开发板1、体验版2
    private String mTitle = "";
    private String mDescription = "";
    /**
     * Thumbnail and size limit start null; getSizeLimit returns a boxed Long that stays null until
     * set.
     */
    private Bitmap mThumb;//缩略图
    private Long mSizeLimit;//图片大小限制
    /**
     * Starts as SCENE_SESSION (0) from WechatShareMsg; setScene accepts any int.
     */
    private int mScene = SCENE_SESSION;

    public String getDescription() {
        return mDescription;
    }

    public int getMiniprogramType() {
        return mMiniprogramType;
    }

    public String getPath() {
        return mPath;
    }

    public int getScene() {
        return mScene;
    }

    public Long getSizeLimit() {
        return mSizeLimit;
    }

    public Bitmap getThumb() {
        return mThumb;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getWebpageUrl() {
        return mWebpageUrl;
    }

    public boolean isWithShareTicket() {
        return mWithShareTicket;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setMiniprogramType(int miniprogramType) {
        this.mMiniprogramType = miniprogramType;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public void setScene(int scene) {
        this.mScene = scene;
    }

    public void setSizeLimit(Long sizeLimit) {
        this.mSizeLimit = sizeLimit;
    }

    public void setThumb(Bitmap thumb) {
        this.mThumb = thumb;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.mWebpageUrl = webpageUrl;
    }

    public void setWithShareTicket(boolean withShareTicket) {
        this.mWithShareTicket = withShareTicket;
    }

    @Override
    public String toString() {
        return "WechatShareMiniProgram{" +
                "mWebpageUrl='" + mWebpageUrl + '\'' +
                ", mUserName='" + mUserName + '\'' +
                ", mPath='" + mPath + '\'' +
                ", mWithShareTicket=" + mWithShareTicket +
                ", mMiniprogramType=" + mMiniprogramType +
                ", mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mThumb=" + mThumb +
                ", mSizeLimit=" + mSizeLimit +
                ", mScene=" + mScene +
                '}';
    }
}
