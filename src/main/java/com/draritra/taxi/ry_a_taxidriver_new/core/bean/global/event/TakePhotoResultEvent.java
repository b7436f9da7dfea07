/*
 * Pairs an integer capture type with an image URL string, both set by the constructor and
 * changeable later through setters. toString shows both, with the URL in quotes.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

public class TakePhotoResultEvent extends BaseEntity {
    private int mTakeType;
    private String mImgUrl;
    /**
     * Both values are stored as given with no range or null check, so any int reaches getTakeType
     * and a null URL comes back as null.
     */
    public TakePhotoResultEvent(int type, String imgUrl) {
        this.mTakeType = type;
        this.mImgUrl = imgUrl;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public int getTakeType() {
        return mTakeType;
    }

    public void setImgUrl(String imgUrl) {
        this.mImgUrl = imgUrl;
    }

    public void setTakeType(int takeType) {
        this.mTakeType = takeType;
    }

    @Override
    public String toString() {
        return "TakePhotoResultEvent{" +
                "mTakeType=" + mTakeType +
                ", mImgUrl='" + mImgUrl + '\'' +
                '}';
    }
}
