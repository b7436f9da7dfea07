/*
 * Describes one extra charge at the end of a trip: a numeric type code, an amount and a
 * certificate URL, plus two fields without a JSON key annotation, the type name and an edit flag.
 * getTypeName turns the type code into a fixed Chinese label each time it is called.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

import java.io.Serializable;

/**
 * 终点其他费用
 *
 */
public class OrderOtherFeeList extends BaseEntity implements Serializable {
    private static final long serialVersionUID = -4338693218020389867L;

    @SerializedName("certificateUrl")
    private String mCertificateUrl = "";

    @SerializedName("type")
    private int mType;

    @SerializedName("tollFee")
    private double mTollFee;

    private String mTypeName = "";

    private boolean mIsEdit = false;

    public String getCertificateUrl() {
        return mCertificateUrl;
    }

    public double getTollFee() {
        return mTollFee;
    }

    public int getType() {
        return mType;
    }

    /**
     * Recomputes the label from mType on every call and overwrites mTypeName. Any value passed to
     * setTypeName is therefore replaced here. For example, type 3 gives "停车费" and type 9 gives
     * "租用爬楼机设备". Codes 7, 8 and any code not listed fall to the default and give "".
     */
    public String getTypeName() {
        switch (mType) {
            case 1:
                mTypeName = "高速费";
                break;
            case 2:
                mTypeName = "路桥费";
                break;
            case 3:
                mTypeName = "停车费";
                break;
            case 4:
                mTypeName = "其他费用";
                break;
            case 5:
                mTypeName = "住宿费";
                break;
            case 6:
                mTypeName = "误餐费";
                break;
            case 9:
                mTypeName = "租用爬楼机设备";
                break;
            default:
                mTypeName = "";
                break;
        }

        return mTypeName;
    }

    public boolean isEdit() {
        return mIsEdit;
    }

    public void setCertificateUrl(String pCertificateUrl) {
        mCertificateUrl = pCertificateUrl;
    }

    public void setEdit(boolean pEdit) {
        mIsEdit = pEdit;
    }

    public void setTollFee(double pTollFee) {
        mTollFee = pTollFee;
    }

    public void setType(int pType) {
        mType = pType;
    }

    public void setTypeName(String pTypeName) {
        mTypeName = pTypeName;
    }

    @Override
    public String toString() {
        // Prints mTypeName directly without calling getTypeName, so the name shown is the last one
        // set or computed. It may not match mType yet if getTypeName has not run since setType.
        return "OrderOtherFeeList{" +
                "mCertificateUrl='" + mCertificateUrl + '\'' +
                ", mType=" + mType +
                ", mTollFee=" + mTollFee +
                ", mTypeName='" + mTypeName + '\'' +
                ", mIsEdit=" + mIsEdit +
                '}';
    }
}
