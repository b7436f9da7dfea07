/*
 * Holds an id, a path and an integer type, mapped to JSON keys through Gson's SerializedName, with
 * a plain getter and setter for each.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

public class ToMiniProgramRequest extends BaseEntity {
    @SerializedName("id")
    private String mId;

    @SerializedName("path")
    private String mPath;

    /**
     * As a primitive int starting at 0, this reads 0 both on a new object and when the key is
     * missing from parsed JSON.
     */
    @SerializedName("miniProgramType")
    private int mMiniProgramType = 0;


    public String getId() {
        return mId;
    }

    public int getMiniProgramType() {
        return mMiniProgramType;
    }

    public String getPath() {
        return mPath;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setMiniProgramType(int mMiniProgramType) {
        this.mMiniProgramType = mMiniProgramType;
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }
}
