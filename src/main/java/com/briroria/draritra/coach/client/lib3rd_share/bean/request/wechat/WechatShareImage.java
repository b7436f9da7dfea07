/*
 * WeChat image message: the full bitmap, a thumbnail, an optional size limit and the destination
 * scene.
 */
package com.briroria.draritra.coach.client.lib3rd_share.bean.request.wechat;

import android.graphics.Bitmap;

/**
 * @descri:微信分享图片消息类。
 */
public class WechatShareImage extends WechatShareMsg{
    private Bitmap mBitmap;//图片分享
    private Bitmap mThumb;//缩略图
    /**
     * Boxed Long left null when no limit was set, so readers must handle null before unboxing.
     */
    private Long mSizeLimit;//图片大小限制
    /**
     * Defaults to SCENE_SESSION (0); setScene stores any int unchecked, with SCENE_TIMELINE (1) as
     * the other defined value.
     */
    private int mScene = SCENE_SESSION;

    public Bitmap getBitmap() {
        return mBitmap;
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

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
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

    @Override
    public String toString() {
        return "WechatShareImage{" +
                "mBitmap=" + mBitmap +
                ", mThumb=" + mThumb +
                ", mSizeLimit=" + mSizeLimit +
                ", mScene=" + mScene +
                '}';
    }
}
