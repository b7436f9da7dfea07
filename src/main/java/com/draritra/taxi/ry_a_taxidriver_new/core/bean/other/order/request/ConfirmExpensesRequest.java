/*
 * Collects the extra costs a driver confirms for one order: bridge, expressway, parking, in-house,
 * missed-meal, multifunctional and other fees, plus a use type and proof images. Each fee is a
 * double starting at 0d, the order number and image list start null, and the use type starts at 0.
 * Nothing here totals the fees: each one is sent separately under its own JSON key, so a caller
 * that needs a sum must add the fees itself.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

import java.util.ArrayList;

/**
 * @desc : 确认费用请求实体
 */
public class ConfirmExpensesRequest extends BaseJsonRequest {

    /**
     * 使用类型
     */
    @SerializedName("useType")
    private int mUseType;

    /**
     * 订单编号
     */
    @SerializedName("orderNo")
    private String mOrderNo;

    /**
     * 过桥费
     */
    @SerializedName("bridgeCost")
    private double mBridgeCost = 0d;

    /**
     * 高速费
     */
    @SerializedName("expresswayCost")
    private double mExpresswayCost = 0d;

    /**
     * 停车费
     */
    @SerializedName("parkingCost")
    private double mParkingCost = 0d;

    /**
     * Fee stored under the inHouseFee key. Like the other amounts, it starts at 0d.
     */
    @SerializedName("inHouseFee")
    private double mInHouseFee = 0d;

    /**
     * 误餐费用
     */
    @SerializedName("missDinnerFee")
    private double mMissDinnerFee = 0d;

    /**
     * 其他费
     */
    @SerializedName("otherCost")
    private double mOtherCost = 0d;

    /**
     * 多功能费用
     */
    @SerializedName("multifunctionalFee")
    private double mMultifunctionalFee = 0d;

    /**
     * 凭证图片
     */
    @SerializedName("voucherUrlList")
    private ArrayList<String> mVoucherUrlList;

    /**
     * 获取过桥费
     * @return
     */
    public double getBridgeCost() {
        // Returns 0d until setBridgeCost runs. A fee left unset is still sent as 0 rather than
        // omitted, because it is a primitive double.
        return mBridgeCost;
    }

    /**
     * 获取高速费
     * @return
     */
    public double getExpresswayCost() {
        return mExpresswayCost;
    }

    /**
     * Returns the in-house fee, which is 0d unless setInHouseFee was called.
     */
    public double getInHouseFee() {
        return mInHouseFee;
    }

    /**
     * 获取误餐费用
     * @return
     */
    public double getMissDinnerFee() {
        return mMissDinnerFee;
    }

    /**
     * 获取多功能费用
     * @return
     */
    public double getMultifunctionalFee() {
        return mMultifunctionalFee;
    }

    /**
     * 获取订单编号
     * @return
     */
    public String getOrderNo() {
        // Null until setOrderNo is called. While it is null, Gson's default settings leave the
        // orderNo key out of the JSON.
        return mOrderNo;
    }

    /**
     * 获取其它费用
     * @return
     */
    public double getOtherCost() {
        return mOtherCost;
    }

    /**
     * 获取停车费用
     * @return
     */
    public double getParkingCost() {
        return mParkingCost;
    }

    /**
     * 获取使用类型
     * @return
     */
    public int getUseType() {
        // An unset use type reads as 0, the int default, and is sent as 0.
        return mUseType;
    }

    /**
     * 获取凭证图片
     * @return
     */
    public ArrayList<String> getVoucherUrlList() {
        // Hands back the stored list rather than a copy, so edits made through it change this
        // request.
        return mVoucherUrlList;
    }

    /**
     * 设置过桥费
     * @param bridgeCost
     */
    public void setBridgeCost(double bridgeCost) {
        // Any double is stored as given, including negative values; no range check is made here.
        mBridgeCost = bridgeCost;
    }

    /**
     * 设置高速费
     * @param expresswayCost
     */
    public void setExpresswayCost(double expresswayCost) {
        mExpresswayCost = expresswayCost;
    }

    public void setInHouseFee(double inHouseFee) {
        mInHouseFee = inHouseFee;
    }

    /**
     * 设置误餐费用
     * @param missDinnerFee
     */
    public void setMissDinnerFee(double missDinnerFee) {
        mMissDinnerFee = missDinnerFee;
    }

    /**
     * 设置多功能费用
     * @param multifunctionalFee
     */
    public void setMultifunctionalFee(double multifunctionalFee) {
        mMultifunctionalFee = multifunctionalFee;
    }

    /**
     * 设置订单编号
     * @param orderNo
     */
    public void setOrderNo(String orderNo) {
        mOrderNo = orderNo;
    }

    /**
     * 设置其它费用
     * @param otherCost
     */
    public void setOtherCost(double otherCost) {
        mOtherCost = otherCost;
    }

    /**
     * 设置停车费用
     * @param parkingCost
     */
    public void setParkingCost(double parkingCost) {
        mParkingCost = parkingCost;
    }

    /**
     * 设置使用类型
     * @param useType
     */
    public void setUseType(int useType) {
        mUseType = useType;
    }

    /**
     * 设置凭证图片
     * @param voucherUrlList
     */
    public void setVoucherUrlList(ArrayList<String> voucherUrlList) {
        // Stores the caller's list reference. Passing null makes Gson drop voucherUrlList under
        // its default settings.
        mVoucherUrlList = voucherUrlList;
    }
}
