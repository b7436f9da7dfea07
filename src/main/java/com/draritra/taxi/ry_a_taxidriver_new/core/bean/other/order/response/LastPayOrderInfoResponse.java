/*
 * Holds one order's status and fare breakdown as read from JSON. Each field carries a
 * SerializedName key, so Gson fills it by that key whatever the Java field is called. Money values
 * stay as the raw strings sent, with no parsing or summing here, so callers must convert them. Two
 * nested FeeDetail objects give the same breakdown for weekday and holiday rates, next to the
 * summed totals at top level. Fields whose keys are missing keep their Java defaults: null for
 * objects and 0 for ints, except the one field given an initial value.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

import java.util.ArrayList;

public class LastPayOrderInfoResponse extends BaseEntity {
    /**
     * The times are kept as the strings sent; nothing in this class parses them, so their format
     * is whatever the response carries.
     */
    @SerializedName("endTime")
    private String mEndTime;
    @SerializedName("holidayFeeDetail")
    private FeeDetail mHolidayFeeDetail;
    /**
     * Order and payment states arrive as ints. A missing key leaves 0, which callers cannot tell
     * apart from a real 0 code.
     */
    @SerializedName("orderStatus")
    private int mOrderStatus;
    @SerializedName("orderType")
    private String mOrderType;
    /**
     * This is null when the response leaves the key out.
     */
    @SerializedName("otherPriceUrl")
    private ArrayList<String> mOtherPriceUrl;
    @SerializedName("passengerPhone")
    private String mPassengerPhone;
    @SerializedName("passengers")
    private String mPassengers;
    @SerializedName("paymentStatus")
    private int mPaymentStatus;
    /**
     * Starts as "0". Gson builds this class through its no-argument constructor, so the initial
     * value runs first, and a response without this key still gives "0" rather than null. A value
     * in the JSON or a setter call replaces it.
     */
    @SerializedName("queenOfDaughterKingdomServiceFee")
    private String mQueenOfDaughterKingdomServiceFee = "0";
    /**
     * This is a plain int code sent beside the fee above, and nothing here maps it to a meaning.
     */
    @SerializedName("queenOfDaughterKingdomServiceType")
    private int mQueenOfDaughterKingdomServiceType;
    @SerializedName("startTime")
    private String mStartTime;
    /**
     * The sum fields are totals as sent. Nothing here checks that they agree with each other or
     * with the FeeDetail parts.
     */
    @SerializedName("sumBaseOrderAmount")
    private String mSumBaseOrderAmount;
    @SerializedName("sumMultifunctionalFee")
    private String mSumMultifunctionalFee;
    @SerializedName("sumOrderAmount")
    private String mSumOrderAmount;
    @SerializedName("sumOtherPrice")
    private String mSumOtherPrice;
    @SerializedName("sumPayAmount")
    private String mSumPayAmount;
    @SerializedName("sumRangePrice")
    private String mSumRangePrice;
    @SerializedName("sumTimePrice")
    private String mSumTimePrice;
    @SerializedName("sumUpgradePrice")
    private String mSumUpgradePrice;
    /**
     * The weekday breakdown has the same FeeDetail shape as the holiday one. Either may be null
     * when the response omits it.
     */
    @SerializedName("weekdayFeeDetail")
    private FeeDetail mWeekdayFeeDetail;

    public String getEndTime() {
        return this.mEndTime;
    }

    public FeeDetail getHolidayFeeDetail() {
        return this.mHolidayFeeDetail;
    }

    public int getOrderStatus() {
        return this.mOrderStatus;
    }

    public String getOrderType() {
        return this.mOrderType;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean.
     */
    public ArrayList<String> getOtherPriceUrl() {
        return this.mOtherPriceUrl;
    }

    public String getPassengerPhone() {
        return this.mPassengerPhone;
    }

    public String getPassengers() {
        return this.mPassengers;
    }

    public int getPaymentStatus() {
        return this.mPaymentStatus;
    }

    /**
     * Gives "0" until deserialisation or the setter puts another value in.
     */
    public String getQueenOfDaughterKingdomServiceFee() {
        return this.mQueenOfDaughterKingdomServiceFee;
    }

    public int getQueenOfDaughterKingdomServiceType() {
        return this.mQueenOfDaughterKingdomServiceType;
    }

    public String getStartTime() {
        return this.mStartTime;
    }

    public String getSumBaseOrderAmount() {
        return this.mSumBaseOrderAmount;
    }

    public String getSumMultifunctionalFee() {
        return this.mSumMultifunctionalFee;
    }

    public String getSumOrderAmount() {
        return this.mSumOrderAmount;
    }

    public String getSumOtherPrice() {
        return this.mSumOtherPrice;
    }

    public String getSumPayAmount() {
        return this.mSumPayAmount;
    }

    public String getSumRangePrice() {
        return this.mSumRangePrice;
    }

    public String getSumTimePrice() {
        return this.mSumTimePrice;
    }

    public String getSumUpgradePrice() {
        return this.mSumUpgradePrice;
    }

    public FeeDetail getWeekdayFeeDetail() {
        return this.mWeekdayFeeDetail;
    }

    public void setEndTime(String endTime) {
        this.mEndTime = endTime;
    }

    public void setHolidayFeeDetail(FeeDetail holidayFeeDetail) {
        this.mHolidayFeeDetail = holidayFeeDetail;
    }

    public void setOrderStatus(int orderStatus) {
        this.mOrderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.mOrderType = orderType;
    }

    public void setOtherPriceUrl(ArrayList<String> otherPriceUrl) {
        this.mOtherPriceUrl = otherPriceUrl;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.mPassengerPhone = passengerPhone;
    }

    public void setPassengers(String passengers) {
        this.mPassengers = passengers;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.mPaymentStatus = paymentStatus;
    }

    public void setQueenOfDaughterKingdomServiceFee(String queenOfDaughterKingdomServiceFee) {
        this.mQueenOfDaughterKingdomServiceFee = queenOfDaughterKingdomServiceFee;
    }

    public void setQueenOfDaughterKingdomServiceType(int queenOfDaughterKingdomServiceType) {
        this.mQueenOfDaughterKingdomServiceType = queenOfDaughterKingdomServiceType;
    }

    public void setStartTime(String startTime) {
        this.mStartTime = startTime;
    }

    public void setSumBaseOrderAmount(String sumBaseOrderAmount) {
        this.mSumBaseOrderAmount = sumBaseOrderAmount;
    }

    public void setSumMultifunctionalFee(String sumMultifunctionalFee) {
        this.mSumMultifunctionalFee = sumMultifunctionalFee;
    }

    public void setSumOrderAmount(String sumOrderAmount) {
        this.mSumOrderAmount = sumOrderAmount;
    }

    public void setSumOtherPrice(String sumOtherPrice) {
        this.mSumOtherPrice = sumOtherPrice;
    }

    public void setSumPayAmount(String sumPayAmount) {
        this.mSumPayAmount = sumPayAmount;
    }

    public void setSumRangePrice(String sumRangePrice) {
        this.mSumRangePrice = sumRangePrice;
    }

    public void setSumTimePrice(String sumTimePrice) {
        this.mSumTimePrice = sumTimePrice;
    }

    public void setSumUpgradePrice(String sumUpgradePrice) {
        this.mSumUpgradePrice = sumUpgradePrice;
    }

    public void setWeekdayFeeDetail(FeeDetail weekdayFeeDetail) {
        this.mWeekdayFeeDetail = weekdayFeeDetail;
    }

    /**
     * Breaks one period's fare into base amount, night fee, range and time price, upgrade price,
     * other price and a service fee, all as strings. It is a non-static inner class, so code
     * outside must create it through an outer instance, as outer.new FeeDetail().
     */
    public class FeeDetail extends BaseEntity {
        @SerializedName("baseOrderAmount")
        private String mBaseOrderAmount;
        @SerializedName("nightFee")
        private String mNightFee;
        @SerializedName("otherPrice")
        private String mOtherPrice;
        /**
         * Unlike the outer field with the same key, this one has no initial value and is null when
         * absent.
         */
        @SerializedName("queenOfDaughterKingdomServiceFee")
        private String mQueenOfDaughterKingdomServiceFee;
        @SerializedName("rangePrice")
        private String mRangePrice;
        @SerializedName("timePrice")
        private String mTimePrice;
        @SerializedName("upgradePrice")
        private String mUpgradePrice;

        /**
         * The explicit no-argument constructor leaves every field null until set.
         */
        public FeeDetail() {
        }

        public String getBaseOrderAmount() {
            return this.mBaseOrderAmount;
        }

        public String getNightFee() {
            return this.mNightFee;
        }

        public String getOtherPrice() {
            return this.mOtherPrice;
        }

        public String getQueenOfDaughterKingdomServiceFee() {
            return this.mQueenOfDaughterKingdomServiceFee;
        }

        public String getRangePrice() {
            return this.mRangePrice;
        }

        public String getTimePrice() {
            return this.mTimePrice;
        }

        public String getUpgradePrice() {
            return this.mUpgradePrice;
        }

        public void setBaseOrderAmount(String baseOrderAmount) {
            this.mBaseOrderAmount = baseOrderAmount;
        }

        public void setNightFee(String nightFee) {
            this.mNightFee = nightFee;
        }

        public void setOtherPrice(String otherPrice) {
            this.mOtherPrice = otherPrice;
        }

        public void setQueenOfDaughterKingdomServiceFee(String queenOfDaughterKingdomServiceFee) {
            this.mQueenOfDaughterKingdomServiceFee = queenOfDaughterKingdomServiceFee;
        }

        public void setRangePrice(String rangePrice) {
            this.mRangePrice = rangePrice;
        }

        public void setTimePrice(String timePrice) {
            this.mTimePrice = timePrice;
        }

        public void setUpgradePrice(String upgradePrice) {
            this.mUpgradePrice = upgradePrice;
        }
    }
}
