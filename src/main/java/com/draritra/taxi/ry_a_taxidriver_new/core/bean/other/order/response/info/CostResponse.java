/*
 * Holds the fee breakdown of an order as Gson maps it from JSON, with each field bound to the key
 * in its @SerializedName. Most amounts are kept as the strings they arrive as, while originalPrice
 * and the fees in the nested OrderPrice are doubles. The class does no arithmetic or checking. It
 * only stores values through plain getters and setters, so any parsing, summing or formatting of
 * the amounts is up to the caller. Both classes are Serializable, so the whole breakdown, nested
 * object included, can be passed around as one serialized object.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

import java.io.Serializable;

public class CostResponse extends BaseEntity implements Serializable {
    /**
     * Keep this value fixed while fields change, so that objects serialized earlier still
     * deserialize; a different value makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 619218973530657218L;

    @SerializedName("originalPrice")
    private double mOriginalPrice = 0;

    @SerializedName("operatingMode")
    private int mOperatingMode = 1;

    @SerializedName("orderAmount")
    private String mOrderAmount;

    @SerializedName("sumTimePrice")
    private String mSumTimePrice;

    @SerializedName("sumRangePrice")
    private String mSumRangePrice;

    @SerializedName("initialPrice")
    private String mInitialPrice;

    @SerializedName("nightFee")
    private String mNightFee;

    @SerializedName("upgradePrice")
    private String mUpgradePrice;

    @SerializedName("multifunctionalFee")
    private String mMultifunctionalFee;

    @SerializedName("ruleMode")
    private int mRuleMode;

    @SerializedName("queenOfDaughterKingdomServiceFee")
    private String mQueenOfDaughterKingdomServiceFee = "0";

    @SerializedName("queenOfDaughterKingdomServiceType")
    private int mQueenOfDaughterKingdomServiceType;

    @SerializedName("doublePriceType")
    private int mDoublePriceType;

    @SerializedName("holidayStatus")
    private int mHolidayStatus;

    @SerializedName("orderPrice")
    private OrderPrice mOrderPrice;

    public int getDoublePriceType() {
        return mDoublePriceType;
    }

    public int getHolidayStatus() {
        return mHolidayStatus;
    }

    public String getInitialPrice() {
        return mInitialPrice;
    }

    public String getMultifunctionalFee() {
        return mMultifunctionalFee;
    }

    public String getNightFee() {
        return mNightFee;
    }

    public int getOperatingMode() {
        return mOperatingMode;
    }

    public String getOrderAmount() {
        return mOrderAmount;
    }

    public OrderPrice getOrderPrice() {
        return mOrderPrice;
    }

    public double getOriginalPrice() {
        return mOriginalPrice;
    }

    public String getQueenOfDaughterKingdomServiceFee() {
        return mQueenOfDaughterKingdomServiceFee;
    }

    public int getQueenOfDaughterKingdomServiceType() {
        return mQueenOfDaughterKingdomServiceType;
    }

    public int getRuleMode() {
        return mRuleMode;
    }

    public String getSumRangePrice() {
        return mSumRangePrice;
    }

    public String getSumTimePrice() {
        return mSumTimePrice;
    }

    public String getUpgradePrice() {
        return mUpgradePrice;
    }

    public void setDoublePriceType(int pDoublePriceType) {
        mDoublePriceType = pDoublePriceType;
    }

    public void setHolidayStatus(int pHolidayStatus) {
        mHolidayStatus = pHolidayStatus;
    }

    public void setInitialPrice(String pInitialPrice) {
        mInitialPrice = pInitialPrice;
    }

    public void setMultifunctionalFee(String pMultifunctionalFee) {
        mMultifunctionalFee = pMultifunctionalFee;
    }

    public void setNightFee(String pNightFee) {
        mNightFee = pNightFee;
    }

    public void setOperatingMode(int pOperatingMode) {
        mOperatingMode = pOperatingMode;
    }

    public void setOrderAmount(String pOrderAmount) {
        mOrderAmount = pOrderAmount;
    }

    public void setOrderPrice(OrderPrice pOrderPrice) {
        mOrderPrice = pOrderPrice;
    }

    public void setOriginalPrice(double pOriginalPrice) {
        mOriginalPrice = pOriginalPrice;
    }

    public void setQueenOfDaughterKingdomServiceFee(String pQueenOfDaughterKingdomServiceFee) {
        mQueenOfDaughterKingdomServiceFee = pQueenOfDaughterKingdomServiceFee;
    }

    public void setQueenOfDaughterKingdomServiceType(int pQueenOfDaughterKingdomServiceType) {
        mQueenOfDaughterKingdomServiceType = pQueenOfDaughterKingdomServiceType;
    }

    public void setRuleMode(int pRuleMode) {
        mRuleMode = pRuleMode;
    }

    public void setSumRangePrice(String pSumRangePrice) {
        mSumRangePrice = pSumRangePrice;
    }

    public void setSumTimePrice(String pSumTimePrice) {
        mSumTimePrice = pSumTimePrice;
    }

    public void setUpgradePrice(String pUpgradePrice) {
        mUpgradePrice = pUpgradePrice;
    }

    /**
     * Must be Serializable itself because CostResponse holds it in a non-transient field;
     * otherwise serializing a CostResponse with a non-null orderPrice throws
     * NotSerializableException.
     */
    public static class OrderPrice extends BaseEntity implements Serializable {
        private static final long serialVersionUID = -8587884767375445761L;

        @SerializedName("crossCityFee")
        private double mCrossCityFee;

        @SerializedName("longDistanceFee")
        private double mLongDistanceFee;

        @SerializedName("overTimeFee")
        private double mOverTimeFee;

        public double getCrossCityFee() {
            return mCrossCityFee;
        }

        public double getLongDistanceFee() {
            return mLongDistanceFee;
        }

        public double getOverTimeFee() {
            return mOverTimeFee;
        }

        public void setCrossCityFee(double pCrossCityFee) {
            mCrossCityFee = pCrossCityFee;
        }

        public void setLongDistanceFee(double pLongDistanceFee) {
            mLongDistanceFee = pLongDistanceFee;
        }

        public void setOverTimeFee(double pOverTimeFee) {
            mOverTimeFee = pOverTimeFee;
        }

    }
}
