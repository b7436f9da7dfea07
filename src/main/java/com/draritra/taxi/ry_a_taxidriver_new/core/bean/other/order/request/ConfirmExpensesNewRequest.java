/*
 * Carries a driver's confirmation of trip charges: trip order and carpool numbers, plate number,
 * order status, pay model, proof image URLs and several money amounts. The amounts are doubles
 * that start at 0, pay model starts as an empty string, and the other strings and the image list
 * start null. The class only stores values and never derives the actual pay amount from the other
 * costs.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

import java.util.ArrayList;

/**
 * @desc : 新确认费用请求实体
 */
public class ConfirmExpensesNewRequest extends BaseJsonRequest {

    /**
     * 实际支付金额
     */
    @SerializedName("actualPayAmount")
    private double mActualPayAmount = 0;

    /**
     * 订单状态
     */
    @SerializedName("orderStatus")
    private String mOrderStatus;

    /**
     * 车牌号
     */
    @SerializedName("plateNo")
    private String mPlateNo;

    /**
     * 行程拼车编号
     */
    @SerializedName("tripCarpoolNo")
    private String mTripCarpoolNo;

    /**
     * 行程订单编号
     */
    @SerializedName("tripOrderNo")
    private String mTripOrderNo;

    /**
     * 凭证图片
     */
    @SerializedName("voucherUrlList")
    private ArrayList<String> mVoucherUrlList;

    /**
     * 过桥费用
     */
    @SerializedName("bridgeCost")
    private double mBridgeCost = 0;

    /**
     * 订单金额
     */
    @SerializedName("orderAmount")
    private double mOrderAmount = 0;

    /**
     * 其他费用
     */
    @SerializedName("otherCost")
    private double mOtherCost = 0;

    /**
     * 停车费用
     */
    @SerializedName("parkingCost")
    private double mParkingCost = 0;

    /**
     * 支付方式
     */
    @SerializedName("payModel")
    private String mPayModel = "";

    /**
     * 路费
     */
    @SerializedName("roadFee")
    private double mRoadFee = 0;

    /**
     * 计价器金额
     */
    @SerializedName("taximeterAmount")
    private double mTaximeterAmount;

    /**
     * Stays 0 until it is set, even when cost fields are non-zero. For example, an order amount of
     * 30 plus parking of 5 still sends actualPayAmount 0 until the caller sets 35.
     */
    public double getActualPayAmount() {
        return mActualPayAmount;
    }

    public double getBridgeCost() {
        return mBridgeCost;
    }

    public double getOrderAmount() {
        return mOrderAmount;
    }

    public String getOrderStatus() {
        return mOrderStatus;
    }

    public double getOtherCost() {
        return mOtherCost;
    }

    public double getParkingCost() {
        return mParkingCost;
    }

    /**
     * Starts as an empty string rather than null, so the payModel key is serialized even if never
     * set. Fields that are null are dropped under Gson's default settings.
     */
    public String getPayModel() {
        return mPayModel;
    }

    public String getPlateNo() {
        return mPlateNo;
    }

    public double getRoadFee() {
        return mRoadFee;
    }

    /**
     * Has no explicit initializer, but as a double field it also starts at 0.
     */
    public double getTaximeterAmount() {
        return mTaximeterAmount;
    }

    /**
     * The trip carpool number and trip order number are separate keys, and both stay null until
     * they are set.
     */
    public String getTripCarpoolNo() {
        return mTripCarpoolNo;
    }

    public String getTripOrderNo() {
        return mTripOrderNo;
    }

    /**
     * Returns the stored list itself, which is null until setVoucherUrlList is called.
     */
    public ArrayList<String> getVoucherUrlList() {
        return mVoucherUrlList;
    }

    /**
     * Any double is accepted. No check ties this value to the order, bridge, parking, road or
     * other costs.
     */
    public void setActualPayAmount(double actualPayAmount) {
        mActualPayAmount = actualPayAmount;
    }

    public void setBridgeCost(double bridgeCost) {
        mBridgeCost = bridgeCost;
    }

    public void setOrderAmount(double orderAmount) {
        mOrderAmount = orderAmount;
    }

    public void setOrderStatus(String orderStatus) {
        mOrderStatus = orderStatus;
    }

    public void setOtherCost(double otherCost) {
        mOtherCost = otherCost;
    }

    public void setParkingCost(double parkingCost) {
        mParkingCost = parkingCost;
    }

    public void setPayModel(String payModel) {
        mPayModel = payModel;
    }

    public void setPlateNo(String plateNo) {
        mPlateNo = plateNo;
    }

    public void setRoadFee(double roadFee) {
        mRoadFee = roadFee;
    }

    public void setTaximeterAmount(double taximeterAmount) {
        mTaximeterAmount = taximeterAmount;
    }

    public void setTripCarpoolNo(String tripCarpoolNo) {
        mTripCarpoolNo = tripCarpoolNo;
    }

    public void setTripOrderNo(String tripOrderNo) {
        mTripOrderNo = tripOrderNo;
    }

    /**
     * Keeps the passed list reference, so images added to that list later also end up in this
     * request.
     */
    public void setVoucherUrlList(ArrayList<String> voucherUrlList) {
        mVoucherUrlList = voucherUrlList;
    }
}
