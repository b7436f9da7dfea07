/*
 * Describes one self check item: whether a sample image exists and its resource id, a remark, the
 * picture URLs and a maximum picture count that defaults to 1. The remark and the list start
 * non-null, but their setters accept null.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

import java.util.ArrayList;

public class SelfCheckListInfo extends BaseEntity {
    private boolean mIsHasSample;
    private int mSampleImgRes;
    private String mPicRemark = "";
    /**
     * getPicUrl returns this list itself, so callers that add or remove URLs change the item
     * directly.
     */
    private ArrayList<String> mPicUrl = new ArrayList<>();
    /**
     * Nothing here enforces this limit; neither the setters nor getPicUrl compare the list size
     * against it.
     */
    private int mMaxPic = 1;

    public int getMaxPic() {
        return mMaxPic;
    }

    public String getPicRemark() {
        return mPicRemark;
    }

    public ArrayList<String> getPicUrl() {
        return mPicUrl;
    }

    public int getSampleImgRes() {
        return mSampleImgRes;
    }

    public boolean isHasSample() {
        return mIsHasSample;
    }

    public void setHasSample(boolean hasSample) {
        mIsHasSample = hasSample;
    }

    public void setMaxPic(int maxPic) {
        mMaxPic = maxPic;
    }

    public void setPicRemark(String picRemark) {
        mPicRemark = picRemark;
    }

    public void setPicUrl(ArrayList<String> picUrl) {
        mPicUrl = picUrl;
    }

    public void setSampleImgRes(int sampleImgRes) {
        mSampleImgRes = sampleImgRes;
    }
}
