/*
 * Holds everything a driver fills in to register as plain strings plus one boolean: phone, company
 * ID, identity-card details, driving-licence details, ride-hailing and qualification certificate
 * details, and photo references. Each field carries a Gson @SerializedName key, so the JSON form
 * uses those keys rather than the Java field names. The constructor prefills the phone from the
 * logged-in user. Getters and setters read and write the fields directly, except getIdCardNum,
 * which hides short values. It implements Serializable with a fixed version ID.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.info;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.briroria.draritra.coach.client.lib_utils.other.DefaultUtils;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

import java.io.Serializable;

/**
 * description: 完成信息填写所有内容
 */
public class RegisterInfo extends BaseEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form stable across compatible edits to the
     * field list; changing this number makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -8913955253317725728L;

    /**
     * Starts as "" because field initializers run before the constructor body; the constructor may
     * then overwrite it. Gson calls a class's no-argument constructor before filling fields, so a
     * "phone" key in parsed JSON replaces the prefilled value.
     */
    @SerializedName("phone")
    private String mPhone = "";                                 // 电话

    @SerializedName("leasesCompanyId")
    private String mLeasesCompanyId = "";                       // 公司ID

    @SerializedName("name")
    private String mName = "";                                  // 姓名

    @SerializedName("gender")
    private String mGender = "";                                // 性别

    /**
     * Stored exactly as set, with no length check. Gson serializes fields directly, not through
     * getters, so this raw value goes into the JSON even when getIdCardNum returns "".
     */
    @SerializedName("idCardNum")
    private String mIdCardNum = "";                             // 身份证号码

    @SerializedName("driverContactAddress")
    private String mDriverContactAddress = "";                  // 地址

    @SerializedName("driverNation")
    private String mDriverNation = "";                          // 民族

    @SerializedName("idCardFront")
    private String mIdCardFront = "";                           // 身份证正面

    /**
     * Dates here and in the other validity, issue and first-licence fields are free-form strings;
     * nothing in this class parses or checks their format or their start-before-end order.
     */
    @SerializedName("idCardOnTime")
    private String mIdCardOnTime = "";                          // 身份证有效期——开始时间

    @SerializedName("idCardOffTime")
    private String mIdCardOffTime = "";                         // 身份证有效期——结束时间

    @SerializedName("idCardBack")
    private String mIdCardBack = "";                            // 身份证反面

    @SerializedName("peoplePic")
    private String mPeoplePic = "";                             // 手持身份证照片

    @SerializedName("driversNum")
    private String mDriversNum = "";                            // 驾驶员证号

    @SerializedName("driversType")
    private String mDriversType = "";                           // 准驾车型

    @SerializedName("cardTime")
    private String mCardTime = "";                              // 初次领证时间

    @SerializedName("driverLicenseOn")
    private String mDriverLicenseOn = "";                       // 驾照有效期——发证时间

    @SerializedName("driverLicenseOff")
    private String mDriverLicenseOff = "";                      // 驾照有效期——停止时间

    @SerializedName("driverPhoto")
    private String mDriverPhoto = "";                           // 驾驶证正面

    /**
     * The JSON key "licensePhotoBackUrl" does not follow the field name, so renaming either side
     * silently breaks the mapping.
     */
    @SerializedName("licensePhotoBackUrl")
    private String mDriverPhotoBack = "";                       // 驾驶证反面

    /**
     * Serialized under the key "certificatea"; that exact spelling is what appears in the JSON.
     */
    @SerializedName("certificatea")
    private String mCertificate = "";                           // 网约车证号

    @SerializedName("networkCarIssueOrganization")
    private String mNetworkCarIssueOrganization = "";           // 网约车证发证机关

    @SerializedName("networkCarIssueDate")
    private String mNetworkCarIssueDate = "";                   // 网约车证发证日期

    @SerializedName("getNetworkCarProofDate")
    private String mGetNetworkCarProofDate = "";                // 从业资格证初次领证时间

    @SerializedName("networkCarProofOn")
    private String mNetworkCarProofOn = "";                     // 从业资格证有效日期——开始时间

    @SerializedName("networkCarProofOff")
    private String mNetworkCarProofOff = "";                    // 从业资格证有效日期——截止时间

    @SerializedName("certificateAOnPic")
    private String mCertificateAOnPic = "";                     // 从业资格证正面

    @SerializedName("certificateAOffPic")
    private String mCertificateAOffPic = "";                    // 从业资格证反面

    /**
     * The starting value comes from DefaultUtils.DEFAULE_INVALID_BOOLEAN, whose value is set in
     * that class and not here. Being a primitive, it can never be null, unlike the string fields.
     */
    @SerializedName("choiceJobFlag")
    private boolean mChoiceJobFlag = DefaultUtils.DEFAULE_INVALID_BOOLEAN;

    /**
     * The login check must come first: getUser() is reached only when isLoggedIn() is true. When
     * the user is logged out, mPhone keeps its "" initializer. The lookup goes through
     * AppRegistry's global config, so this constructor depends on that registry being set up
     * before any instance is created.
     */
    public RegisterInfo() {
        // 已登录时默认填入当前账号的手机号
        if (AppRegistry.getConfig().getUserManager().isLoggedIn()) {
            mPhone = AppRegistry.getConfig().getUserManager().getUser().getMobile();
        }
    }

    public String getCardTime() {
        return mCardTime;
    }

    public String getCertificate() {
        return mCertificate;
    }

    public String getCertificateAOffPic() {
        return mCertificateAOffPic;
    }

    public String getCertificateAOnPic() {
        return mCertificateAOnPic;
    }

    public String getDriverContactAddress() {
        return mDriverContactAddress;
    }

    public String getDriverLicenseOff() {
        return mDriverLicenseOff;
    }

    public String getDriverLicenseOn() {
        return mDriverLicenseOn;
    }

    public String getDriverNation() {
        return mDriverNation;
    }

    public String getDriverPhoto() {
        return mDriverPhoto;
    }

    public String getDriverPhotoBack() {
        return mDriverPhotoBack;
    }

    public String getDriversNum() {
        return mDriversNum;
    }

    public String getDriversType() {
        return mDriversType;
    }

    public String getGender() {
        return mGender;
    }

    public String getGetNetworkCarProofDate() {
        return mGetNetworkCarProofDate;
    }

    public String getIdCardBack() {
        return mIdCardBack;
    }

    public String getIdCardFront() {
        return mIdCardFront;
    }

    public String getIdCardNum() {
        // Returns "" when NullPointUtils.isEmpty reports the stored value empty, or when its
        // length is 11 or less. For example, an 11-character value gives "", while an 18-character
        // value is returned unchanged. Because the check happens only on read, the field itself is
        // never cleared, and toString and JSON still show the raw value.
        if (NullPointUtils.isEmpty(mIdCardNum) || mIdCardNum.length() <= 11) {
            return "";
        }
        return mIdCardNum;
    }

    public String getIdCardOffTime() {
        return mIdCardOffTime;
    }

    public String getIdCardOnTime() {
        return mIdCardOnTime;
    }

    public String getLeasesCompanyId() {
        return mLeasesCompanyId;
    }

    public String getName() {
        return mName;
    }

    public String getNetworkCarIssueDate() {
        return mNetworkCarIssueDate;
    }

    public String getNetworkCarIssueOrganization() {
        return mNetworkCarIssueOrganization;
    }

    public String getNetworkCarProofOff() {
        return mNetworkCarProofOff;
    }

    public String getNetworkCarProofOn() {
        return mNetworkCarProofOn;
    }

    public String getPeoplePic() {
        return mPeoplePic;
    }

    public String getPhone() {
        return mPhone;
    }

    public boolean isChoiceJobFlag() {
        return mChoiceJobFlag;
    }

    public void setCardTime(String cardTime) {
        this.mCardTime = cardTime;
    }

    public void setCertificate(String certificate) {
        this.mCertificate = certificate;
    }

    public void setCertificateAOffPic(String certificateAOffPic) {
        this.mCertificateAOffPic = certificateAOffPic;
    }

    public void setCertificateAOnPic(String certificateAOnPic) {
        this.mCertificateAOnPic = certificateAOnPic;
    }

    public void setChoiceJobFlag(boolean choiceJobFlag) {
        this.mChoiceJobFlag = choiceJobFlag;
    }

    public void setDriverContactAddress(String driverContactAddress) {
        this.mDriverContactAddress = driverContactAddress;
    }

    public void setDriverLicenseOff(String driverLicenseOff) {
        this.mDriverLicenseOff = driverLicenseOff;
    }

    public void setDriverLicenseOn(String driverLicenseOn) {
        this.mDriverLicenseOn = driverLicenseOn;
    }

    public void setDriverNation(String driverNation) {
        this.mDriverNation = driverNation;
    }

    public void setDriverPhoto(String driverPhoto) {
        this.mDriverPhoto = driverPhoto;
    }

    public void setDriverPhotoBack(String driverPhotoBack) {
        this.mDriverPhotoBack = driverPhotoBack;
    }

    public void setDriversNum(String driversNum) {
        this.mDriversNum = driversNum;
    }

    public void setDriversType(String driversType) {
        this.mDriversType = driversType;
    }

    public void setGender(String gender) {
        this.mGender = gender;
    }

    public void setGetNetworkCarProofDate(String getNetworkCarProofDate) {
        this.mGetNetworkCarProofDate = getNetworkCarProofDate;
    }

    public void setIdCardBack(String idCardBack) {
        this.mIdCardBack = idCardBack;
    }

    public void setIdCardFront(String idCardFront) {
        this.mIdCardFront = idCardFront;
    }

    /**
     * Accepts any string, including null or a short value. The length filter applies only in
     * getIdCardNum, so callers that read the field through the getter and callers that serialize
     * it can see different results.
     */
    public void setIdCardNum(String idCardNum) {
        this.mIdCardNum = idCardNum;
    }

    public void setIdCardOffTime(String idCardOffTime) {
        this.mIdCardOffTime = idCardOffTime;
    }

    public void setIdCardOnTime(String idCardOnTime) {
        this.mIdCardOnTime = idCardOnTime;
    }

    public void setLeasesCompanyId(String leasesCompanyId) {
        this.mLeasesCompanyId = leasesCompanyId;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setNetworkCarIssueDate(String networkCarIssueDate) {
        this.mNetworkCarIssueDate = networkCarIssueDate;
    }

    public void setNetworkCarIssueOrganization(String networkCarIssueOrganization) {
        this.mNetworkCarIssueOrganization = networkCarIssueOrganization;
    }

    public void setNetworkCarProofOff(String networkCarProofOff) {
        this.mNetworkCarProofOff = networkCarProofOff;
    }

    public void setNetworkCarProofOn(String networkCarProofOn) {
        this.mNetworkCarProofOn = networkCarProofOn;
    }

    public void setPeoplePic(String peoplePic) {
        this.mPeoplePic = peoplePic;
    }

    /**
     * Overrides the phone the constructor prefilled; passing null replaces the "" default with
     * null.
     */
    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    @Override
    public String toString() {
        // Prints every field by name except mDriverPhotoBack. String concatenation turns a null
        // field into the text "null", and mIdCardNum appears raw, not filtered through
        // getIdCardNum.
        return "RegisterInfo{" +
                "mPhone='" + mPhone + '\'' +
                ", mLeasesCompanyId='" + mLeasesCompanyId + '\'' +
                ", mName='" + mName + '\'' +
                ", mGender='" + mGender + '\'' +
                ", mIdCardNum='" + mIdCardNum + '\'' +
                ", mDriverContactAddress='" + mDriverContactAddress + '\'' +
                ", mDriverNation='" + mDriverNation + '\'' +
                ", mIdCardFront='" + mIdCardFront + '\'' +
                ", mIdCardOnTime='" + mIdCardOnTime + '\'' +
                ", mIdCardOffTime='" + mIdCardOffTime + '\'' +
                ", mIdCardBack='" + mIdCardBack + '\'' +
                ", mPeoplePic='" + mPeoplePic + '\'' +
                ", mDriversNum='" + mDriversNum + '\'' +
                ", mDriversType='" + mDriversType + '\'' +
                ", mCardTime='" + mCardTime + '\'' +
                ", mDriverLicenseOn='" + mDriverLicenseOn + '\'' +
                ", mDriverLicenseOff='" + mDriverLicenseOff + '\'' +
                ", mDriverPhoto='" + mDriverPhoto + '\'' +
                ", mCertificate='" + mCertificate + '\'' +
                ", mNetworkCarIssueOrganization='" + mNetworkCarIssueOrganization + '\'' +
                ", mNetworkCarIssueDate='" + mNetworkCarIssueDate + '\'' +
                ", mGetNetworkCarProofDate='" + mGetNetworkCarProofDate + '\'' +
                ", mNetworkCarProofOn='" + mNetworkCarProofOn + '\'' +
                ", mNetworkCarProofOff='" + mNetworkCarProofOff + '\'' +
                ", mCertificateAOnPic='" + mCertificateAOnPic + '\'' +
                ", mCertificateAOffPic='" + mCertificateAOffPic + '\'' +
                ", mChoiceJobFlag=" + mChoiceJobFlag +
                '}';
    }

}
