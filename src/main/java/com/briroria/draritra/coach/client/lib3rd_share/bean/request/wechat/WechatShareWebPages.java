/*
 * WeChat web page share message: link, title, description, thumbnail, optional size limit and
 * destination scene, filled through setters.
 */
package com.briroria.draritra.coach.client.lib3rd_share.bean.request.wechat;

import android.graphics.Bitmap;

/**
 * @descri:网页分享信息类。
 */
public class WechatShareWebPages extends WechatShareMsg{
    /**
     * Text fields start as empty strings, so getters return "" rather than null unless a setter is
     * given null.
     */
    private String mUrl = "";
    private String mTitle = "";
    private String mDescription = "";
    private Bitmap mThumb;//缩略图
    /**
     * Null until set; as a boxed Long, it must be null-checked before unboxing.
     */
    private Long mSizeLimit;//图片大小限制
    /**
     * Defaults to SCENE_SESSION (0); setScene stores any int without checking it against
     * SCENE_TIMELINE (1) or any other value.
     */
    private int mScene = SCENE_SESSION;

    public String getDescription() {
        return mDescription;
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

    public String getUrl() {
        return mUrl;
    }

    public void setDescription(String description) {
        this.mDescription = description;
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

    public void setUrl(String url) {
        this.mUrl = url;
    }

    @Override
    public String toString() {
        return "WechatShareWebPages{" +
                "mUrl='" + mUrl + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mThumb=" + mThumb +
                ", mSizeLimit=" + mSizeLimit +
                ", mScene=" + mScene +
                '}';
    }
}
