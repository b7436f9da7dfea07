/*
 * Holds driving-licence details from a JSON response body as five strings bound by Gson keys:
 * licence number, licence type, first-issue date and the validity start and end. Fields have no
 * initializers, so any key missing from the JSON leaves its field null. The keys driversNum,
 * driversType, driverLicenseOn and driverLicenseOff are the same strings RegisterInfo uses, while
 * issueDate has no same-named key there.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.response;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

/**
 * description: 驾驶证返回体
 */
public class OCRDriverLicenseResponse extends BaseEntity {

    /**
     * No default is given, so this stays null until Gson or the setter assigns it; callers must
     * handle null here and in the other four fields.
     */
    @SerializedName("driversNum")
    private String mDriversNum;     // 驾驶证号

    @SerializedName("driversType")
    private String mDriversType;    // 驾驶证类型

    @SerializedName("issueDate")
    private String mIssueDate;      // 初次领证日期

    @SerializedName("driverLicenseOn")
    private String mDriverLicenseOn;// 起始有效期

    @SerializedName("driverLicenseOff")
    private String mDriverLicenseOff;// 终止有效期


    /**
     * Gson uses this no-argument constructor when parsing, so any logic added here runs before the
     * JSON values are applied.
     */
    public OCRDriverLicenseResponse() {
        super();
    }

    public String getDriverLicenseOff() {
        return mDriverLicenseOff;
    }

    public String getDriverLicenseOn() {
        return mDriverLicenseOn;
    }

    public String getDriversNum() {
        return mDriversNum;
    }

    public String getDriversType() {
        return mDriversType;
    }

    public String getIssueDate() {
        return mIssueDate;
    }

    public void setDriverLicenseOff(String driverLicenseOff) {
        mDriverLicenseOff = driverLicenseOff;
    }

    public void setDriverLicenseOn(String driverLicenseOn) {
        mDriverLicenseOn = driverLicenseOn;
    }

    public void setDriversNum(String driversNum) {
        mDriversNum = driversNum;
    }

    public void setDriversType(String driversType) {
        mDriversType = driversType;
    }

    public void setIssueDate(String issueDate) {
        mIssueDate = issueDate;
    }

    @Override
    public String toString() {
        // A field that was never set prints as the text "null", not as an empty string.
        return "OCRDriverLicenseResponse{" +
                "mDriversNum='" + mDriversNum + '\'' +
                ", mDriversType='" + mDriversType + '\'' +
                ", mIssueDate='" + mIssueDate + '\'' +
                ", mDriverLicenseOn='" + mDriverLicenseOn + '\'' +
                ", mDriverLicenseOff='" + mDriverLicenseOff + '\'' +
                '}';
    }
}
