/*
 * Holds identity-card details from a JSON response body: name, sex, ID number, address, nation,
 * and the validity start and end dates, all as strings under Gson keys. Each field starts as "".
 * Gson runs the no-argument constructor before filling fields, so a key absent from the JSON
 * leaves "" rather than null. Unlike RegisterInfo, it applies no length check to the ID number.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.response;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

/**
 * description: 身份证体内容
 */
public class OCRIdCardResponse extends BaseEntity  {

    /**
     * The "" default survives only when the key is absent. An explicit JSON null, or a setter call
     * with null, still stores null here and in every other field.
     */
    @SerializedName("name")
    private String mName = "";                  // 姓名

    @SerializedName("sex")
    private String mSex = "";                   // 性别

    @SerializedName("idNum")
    private String mIdNum = "";                 // 身份证号

    @SerializedName("address")
    private String mAddress = "";               // 住址

    @SerializedName("nation")
    private String mNation = "";                // 民族

    @SerializedName("startDate")
    private String mStartDate = "";             // 签发日期——开始

    /**
     * Kept as a raw string with no parsing or comparison against mStartDate, so any date format or
     * ordering checks fall to the code that reads these values.
     */
    @SerializedName("endDate")
    private String mEndDate = "" ;              // 签发日期——结束

    public OCRIdCardResponse() {
        super();
    }

    public String getAddress() {
        return mAddress;
    }

    public String getEndDate() {
        return mEndDate;
    }

    /**
     * Returns the stored ID number exactly as parsed or set; the filter in
     * RegisterInfo.getIdCardNum does not apply to this class.
     */
    public String getIdNum() {
        return mIdNum;
    }

    public String getName() {
        return mName;
    }

    public String getNation() {
        return mNation;
    }

    public String getSex() {
        return mSex;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setEndDate(String endDate) {
        mEndDate = endDate;
    }

    public void setIdNum(String idNum) {
        mIdNum = idNum;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNation(String nation) {
        mNation = nation;
    }

    public void setSex(String sex) {
        mSex = sex;
    }

    public void setStartDate(String startDate) {
        mStartDate = startDate;
    }

    @Override
    public String toString() {
        // Prints all seven fields, including the full ID number and address, exactly as they are
        // stored.
        return "OCRIdCardResponse{" +
                "mName='" + mName + '\'' +
                ", mSex='" + mSex + '\'' +
                ", mIdNum='" + mIdNum + '\'' +
                ", mAddress='" + mAddress + '\'' +
                ", mNation='" + mNation + '\'' +
                ", mStartDate='" + mStartDate + '\'' +
                ", mEndDate='" + mEndDate + '\'' +
                '}';
    }
}
