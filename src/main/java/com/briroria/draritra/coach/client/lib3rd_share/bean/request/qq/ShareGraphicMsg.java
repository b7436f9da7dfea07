/*
 * QQ message with a title, target link and optional image, summary, app name and integer extra,
 * built empty and then filled through setters.
 */
package com.briroria.draritra.coach.client.lib3rd_share.bean.request.qq;

import androidx.annotation.Nullable;

public class ShareGraphicMsg extends QQShareMsg{
    /**
     * Fixed code passed to the QQShareMsg constructor, so every instance reports getShareType() ==
     * 1.
     */
    private static final int SHARE_TYPE = 1;

    private String mTitle;//标题
    private String mUrl;//跳转链接
    @Nullable private String mImageUrl;//远程图片链接
    @Nullable private String mSummary;//摘要介绍
    @Nullable private String mAppName;//应用名称
    /**
     * Boxed so that null can mean absent; getExtInt may return null, and unboxing that into an int
     * would throw.
     */
    @Nullable private Integer mExtInt = null;

    public ShareGraphicMsg() {
        super(SHARE_TYPE);
    }

    public String getAppName() {
        return mAppName;
    }

    public Integer getExtInt() {
        return mExtInt;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getSummary() {
        return mSummary;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setAppName(String appName) {
        this.mAppName = appName;
    }

    public void setExtInt(Integer extInt) {
        this.mExtInt = extInt;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public void setSummary(String summary) {
        this.mSummary = summary;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    @Override
    public String toString() {
        return "ShareGraphicMsg{" +
                "mUrl='" + mUrl + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mSummary='" + mSummary + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mAppName='" + mAppName + '\'' +
                ", mExtInt=" + mExtInt +
                "} " + super.toString();
    }
}
