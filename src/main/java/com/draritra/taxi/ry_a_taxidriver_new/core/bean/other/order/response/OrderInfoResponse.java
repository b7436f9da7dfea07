/*
 * Holds one order record parsed from JSON by Gson. Each field maps to a key, either through
 * @SerializedName or, where none is given, through the field's own name under Gson's default
 * naming. Most members are plain getters and setters, but three getters derive display text.
 * getOrderTypeStr reads the current login through AppRegistry and the code from getOrderType,
 * getPaymentStatusStr combines payment status, use type and order status, and
 * getTerminalOrderStatus maps the order status code. These three write their result back into a
 * cached string field, so that field holds the text from the last call rather than parsed data.
 * The nested CancelTipList and OrderWayPointList types describe entries of two of the order's
 * lists.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.CostResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.MultifunctionalFee;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.OffAddressList;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.OrderOtherFeeList;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderInfoResponse extends BaseEntity implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized earlier
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -215825548942893963L;

    /**
     * Fields initialised here, such as these empty strings, keep that value when the JSON omits
     * the key, because Gson builds the object through its no-argument constructor. Fields without
     * an initialiser stay null, 0 or false in that case.
     */
    @SerializedName("useTime")
    private String mUseTime = "";                   //预约用车时间
    @SerializedName("acceptTime")
    private String mAcceptTime = "";                //接单时间
    @SerializedName("orderType")
    private String mOrderType = "";                 //订单类型
    private String mOrderTypeStr = "";              //订单类型字符串
    @SerializedName("orderNo")
    private String mOrderNo = "";                   //订单编号
    @SerializedName("consumingTime")
    private String mConsumingTime = "";             //耗时
    @SerializedName("mileage")
    private String mMileage = "";                   //里程
    @SerializedName("onAddress")
    private String mOnAddress = "";                 //上客地址
    @SerializedName("orderStatusStr")
    private String mOrderStatusStr = "";            //订单状态字符串
    @SerializedName("passengers")
    private String mPassengers = "";                //乘客姓名
    @SerializedName("passengerPhone")
    private String mPassengerPhone = "";            //乘客手机号
    @SerializedName("triPreMark")
    private String mTriPreMark = "";                //备注信息
    @SerializedName("paymentStatus")
    private String mPaymentStatus = "";             //支付状态
    /**
     * Cache written by getPaymentStatusStr; for payment statuses other than "0" and "1" that
     * getter returns this field unchanged, so a value given to setPaymentStatusStr only shows
     * through in that case.
     */
    private String mPaymentStatusStr = "";          //支付状态字符串
    @SerializedName("onAddrLat")
    private double mStartLat;                       //用车纬度
    @SerializedName("onAddrLng")
    private double mStartLng;                       //用车经度
    @SerializedName("payModelName")
    private String mPayModelName;                   //支付模式文字

    @SerializedName("taxiBrandName")
    private String mTaxiBrandName;                  //车型品牌
    @SerializedName("plateNo")
    private String mPlateNo;                        //车牌号


    @SerializedName("passengerCount")
    private int mPassengerCount;                    //乘客人数
    @SerializedName("useType")
    private int mUseType;                           //使用类型


    @SerializedName("orderAmount")
    private double mOrderAmount;                    //订单金额

    @SerializedName("roadFee")
    private double mRoadFee;                        //路桥费
    @SerializedName("taximeterAmount")
    private double mTaximeterAmount;                //计价金额
    @SerializedName("startTime")
    private String mStartTime;                      //开始时间
    @SerializedName("endTime")
    private String mEndTime;                        //结束时间

    @SerializedName("actualPayAmount")
    private double mActualPayAmount;                //实际支付金额
    //地图行程线路
    private String mRouteInfo;
    //上车至出发地距离
    private String mGetOnDistance;
    /**
     * Has no key mapping and no initialiser, and getTerminalOrderStatus rewrites it on every call,
     * so a value passed to setTerminalOrderStatus is replaced at the next read.
     */
    private String mTerminalOrderStatus;
    @SerializedName("terminalType")
    private String mTerminalType;

    /**
     * Stays null when the response has no offAddressList key; its getter returns it as is, unlike
     * getOrderWayPointList, which substitutes a new list.
     */
    @SerializedName("offAddressList")
    private ArrayList<OffAddressList> mOffAddressList;      //目的地列表
    @SerializedName("orderOtherFeeList")
    private ArrayList<OrderOtherFeeList> mOrderOtherFeeList;//其它费用


    /**
     * Compared against numeric codes in getPaymentStatusStr, where 10 or more counts as fees
     * confirmed, and in getTerminalOrderStatus, where 11 and 8 have their own text.
     */
    @SerializedName("orderStatus")
    private int mOrderStatus;                       //订单状态
    @SerializedName("confirmMileStatus")
    private int mConfirmMileStatus;                 //里程确认状态

    @SerializedName("driverPsgMobile")
    private String mDriverPsgMobile;                //对接乘客手机号(线下打车)

    /**
     * Defaults to "ONLINE" when the key is absent; the exact, case-sensitive value "TAXI" makes
     * getOrderType report "3" whatever orderType says.
     */
    @SerializedName("vehicleType")
    private String mVehicleType = "ONLINE";         //车辆类型


    @SerializedName("runType")
    private String mRunType;

    @SerializedName("costResponse")
    private CostResponse mCostResponse;             //费用返回信息
    @SerializedName("carPoolNo")
    private String mCarPoolNo;                      //拼车订单号
    @SerializedName("showChatBtn")
    private boolean mShowChatBtn;                   //拼车订单是否显示聊天按钮

    @SerializedName("goOnMileage")
    private int mGoOnMileage;                       //接驾里程
    @SerializedName("goOnDuration")
    private int mGoOnDuration;                      //接驾时间
    @SerializedName("goOffMileage")
    private int mGoOffMileage;                      //送驾里程
    @SerializedName("goOffDuration")
    private int mGoOffDuration;                     //送驾时间

    /**
     * Protected rather than private, so subclasses and classes in the same package can reach it
     * without the getter; defaults to "0" when the key is absent.
     */
    @SerializedName("userType")
    protected String mUserType = "0";               //乘客类型

    private ArrayList<CancelTipList> driverCancelTipList;//允许司机取消订单的时候退给乘客的违约金
    private double appAmount = 0;//获取实际支付金额
    private String notice = "";//平台提供司机的一些信息
    private double estimatedCost;//获取预估金额
    /**
     * Boxed Double with a 0.0 default, like serviceCharge below. An explicit JSON null leaves it
     * null, and unboxing the getter's result into a double would then throw NullPointerException.
     */
    private Double estimatedRoadFee = 0.0;//预估路桥费
    private Double serviceCharge = 0.0;//获取平台服务费


    /**
     * Read through getOrderWayPointList, which replaces a list that NullPointUtils.isEmpty reports
     * as empty with a new one.
     */
    private ArrayList<OrderWayPointList> orderWayPointList;//经停的信息
    private int payModel;//支付方式
    private int irresponsibleCancelDistance;//免责取消距离
    private String irresponsibleCancelTime;
    private String orderSource;//订单来源

    private int estimatedDuration;//预估时长
    private int estimatedMileage;//预估里程
    private int estimatedTime;//预估时间

    /**
     * Starts at 1, so a response without ruleMode reads as mode 1 rather than 0.
     */
    private int ruleMode = 1;//规则模式
    private ArrayList<MultifunctionalFee> multifunctionalFeeConfigList;//费用配置列表


    public String getAcceptTime() {
        return mAcceptTime;
    }

    public double getActualPayAmount() {
        return mActualPayAmount;
    }

    public double getAppAmount() {
        return appAmount;
    }

    public String getCarPoolNo() {
        return mCarPoolNo;
    }

    public int getConfirmMileStatus() {
        return mConfirmMileStatus;
    }

    public String getConsumingTime() {
        return mConsumingTime;
    }

    public CostResponse getCostResponse() {
        return mCostResponse;
    }

    public ArrayList<CancelTipList> getDriverCancelTipList() {
        return driverCancelTipList;
    }

    public String getDriverPsgMobile() {
        return mDriverPsgMobile;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public double getEstimatedCost() {
        return estimatedCost;
    }

    public int getEstimatedDuration() {
        return estimatedDuration;
    }

    public int getEstimatedMileage() {
        return estimatedMileage;
    }

    public Double getEstimatedRoadFee() {
        return estimatedRoadFee;
    }

    public int getEstimatedTime() {
        return estimatedTime;
    }

    public String getGetOnDistance() {
        return mGetOnDistance;
    }

    public int getGoOffDuration() {
        return mGoOffDuration;
    }

    public int getGoOffMileage() {
        return mGoOffMileage;
    }

    public int getGoOnDuration() {
        return mGoOnDuration;
    }

    public int getGoOnMileage() {
        return mGoOnMileage;
    }

    public int getIrresponsibleCancelDistance() {
        return irresponsibleCancelDistance;
    }

    public String getIrresponsibleCancelTime() {
        return irresponsibleCancelTime;
    }

    public String getMileage() {
        return mMileage;
    }

    public ArrayList<MultifunctionalFee> getMultifunctionalFeeConfigList() {
        return multifunctionalFeeConfigList;
    }

    public String getNotice() {
        return notice;
    }

    public ArrayList<OffAddressList> getOffAddressList() {
        return mOffAddressList;
    }

    public String getOnAddress() {
        return mOnAddress;
    }

    public double getOrderAmount() {
        return mOrderAmount;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public ArrayList<OrderOtherFeeList> getOrderOtherFeeList() {
        return mOrderOtherFeeList;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public int getOrderStatus() {
        return mOrderStatus;
    }

    public String getOrderStatusStr() {
        return mOrderStatusStr;
    }

    /**
     * The vehicle type takes precedence. With mVehicleType "TAXI" and mOrderType "1" the result is
     * "3"; with "ONLINE" or null it falls back to the parsed mOrderType.
     */
    public String getOrderType() {
        if (mVehicleType != null) {
            if (mVehicleType.equals("TAXI")) {
                return "3";
            }
        }
        return mOrderType;
    }

    /**
     * Maps the code from getOrderType, not the raw field, so a TAXI vehicle type yields the
     * taxi-order label even when orderType holds another code.
     */
    public String getOrderTypeStr() {
        // A logged-in taxi online driver gets the fixed ride-hailing label before the order type
        // is looked at. This early return leaves mOrderTypeStr untouched.
        if (AppRegistry.getConfig().getUserManager().isLogin() && AppRegistry.getConfig().getUserManager().getUser().isTaxiOnlineDriver()) {
            return "网约车订单";
        }
        // Codes "0" to "3" set the cache; any other code matches no case, and the cached text,
        // initially "", is returned. Example: vehicle type TAXI and a user who is not a taxi
        // online driver give code "3" and the taxi-order label.
        switch (getOrderType()) {
            case "0": {
                mOrderTypeStr = "拼车订单";
                break;
            }
            case "1": {
                mOrderTypeStr = "专车订单";
                break;
            }
            case "2": {
                mOrderTypeStr = "包车订单";
                break;
            }
            case "3": {
                mOrderTypeStr = "出租车订单";
                break;
            }
        }
        return mOrderTypeStr;
    }

    /**
     * When the stored list is reported empty, this returns a new ArrayList without storing it, so
     * elements added to that result are lost unless the list is passed to setOrderWayPointList.
     */
    public ArrayList<OrderWayPointList> getOrderWayPointList() {
        if (NullPointUtils.isEmpty(orderWayPointList)) {
            return new ArrayList<>();
        }
        return orderWayPointList;
    }

    public int getPassengerCount() {
        return mPassengerCount;
    }

    public String getPassengerPhone() {
        return mPassengerPhone;
    }

    public String getPassengers() {
        return mPassengers;
    }

    public int getPayModel() {
        return payModel;
    }

    public String getPayModelName() {
        return mPayModelName;
    }

    public String getPaymentStatus() {
        return mPaymentStatus;
    }

    /**
     * Recomputed on each call from mPaymentStatus, mUseType and mOrderStatus, so the text follows
     * later changes to any of them through their setters.
     */
    public String getPaymentStatusStr() {
        // A switch on a String compares with equals, so only the exact codes "0" and "1" match;
        // any other code falls through and returns the cached text.
        switch (mPaymentStatus) {
            case "0": {
                // Every branch below overwrites this value, so it only takes effect if those
                // branches change.
                mPaymentStatusStr = "待确认费用";
                // Use type 0 picks the fee-confirmation wording, split by order status; any other
                // use type reports unpaid. Example: use type 0 with order status 11 gives fees
                // confirmed, and with order status 9 gives fees awaiting confirmation.
                if (mUseType != 0) {
                    mPaymentStatusStr = "未支付";
                } else if (mOrderStatus >= 10) {
                    mPaymentStatusStr = "已确认费用";
                } else {
                    mPaymentStatusStr = "待确认费用";
                }
                break;
            }
            case "1": {
                // Paid state: use type 0 reports fees confirmed, and any other use type replaces
                // that with paid.
                mPaymentStatusStr = "已确认费用";
                if (mUseType != 0) {
                    mPaymentStatusStr = "已支付";
                }
                break;
            }
        }
        return mPaymentStatusStr;
    }

    public String getPlateNo() {
        return mPlateNo;
    }

    public double getRoadFee() {
        return mRoadFee;
    }

    public String getRouteInfo() {
        return mRouteInfo;
    }

    public int getRuleMode() {
        return ruleMode;
    }

    public String getRunType() {
        return mRunType;
    }

    public Double getServiceCharge() {
        return serviceCharge;
    }

    public double getStartLat() {
        return mStartLat;
    }

    public double getStartLng() {
        return mStartLng;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getTaxiBrandName() {
        return mTaxiBrandName;
    }

    public double getTaximeterAmount() {
        return mTaximeterAmount;
    }

    public String getTerminalOrderStatus() {
        // Maps 11 to completed and 8 to cancelled. Every other code reads as in progress,
        // including 0 when the response had no orderStatus.
        switch (mOrderStatus) {
            case 11: {
                mTerminalOrderStatus = "订单已完成";
                break;
            }
            case 8: {
                mTerminalOrderStatus = "订单已取消";
                break;
            }
            default: {
                mTerminalOrderStatus = "进行中";
                break;
            }
        }
        return mTerminalOrderStatus;
    }

    public String getTerminalType() {
        return mTerminalType;
    }

    public String getTriPreMark() {
        return mTriPreMark;
    }

    public String getUseTime() {
        return mUseTime;
    }

    public int getUseType() {
        return mUseType;
    }

    public String getUserType() {
        return mUserType;
    }

    public String getVehicleType() {
        // Maps null to "" so callers can call equals on the result without a check; getOrderType
        // checks the raw field for null itself.
        if (mVehicleType == null) {
            return "";
        }
        return mVehicleType;
    }

    public boolean isShowChatBtn() {
        return mShowChatBtn;
    }

    public void setAcceptTime(String acceptTime) {
        mAcceptTime = acceptTime;
    }

    public void setActualPayAmount(double actualPayAmount) {
        mActualPayAmount = actualPayAmount;
    }

    public void setCarPoolNo(String carPoolNo) {
        mCarPoolNo = carPoolNo;
    }

    public void setConfirmMileStatus(int confirmMileStatus) {
        mConfirmMileStatus = confirmMileStatus;
    }

    public void setConsumingTime(String consumingTime) {
        mConsumingTime = consumingTime;
    }

    public void setCostResponse(CostResponse costResponse) {
        mCostResponse = costResponse;
    }

    public void setDriverCancelTipList(ArrayList<CancelTipList> driverCancelTipList) {
        this.driverCancelTipList = driverCancelTipList;
    }

    public void setDriverPsgMobile(String driverPsgMobile) {
        mDriverPsgMobile = driverPsgMobile;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    public void setEstimatedCost(double estimatedCost) {
        this.estimatedCost = estimatedCost;
    }

    public void setEstimatedDuration(int estimatedDuration) {
        this.estimatedDuration = estimatedDuration;
    }

    public void setEstimatedMileage(int estimatedMileage) {
        this.estimatedMileage = estimatedMileage;
    }

    public void setEstimatedRoadFee(Double estimatedRoadFee) {
        this.estimatedRoadFee = estimatedRoadFee;
    }

    public void setEstimatedTime(int estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public void setGetOnDistance(String getOnDistance) {
        mGetOnDistance = getOnDistance;
    }

    public void setGoOffDuration(int goOffDuration) {
        mGoOffDuration = goOffDuration;
    }

    public void setGoOffMileage(int goOffMileage) {
        mGoOffMileage = goOffMileage;
    }

    public void setGoOnDuration(int goOnDuration) {
        mGoOnDuration = goOnDuration;
    }

    public void setGoOnMileage(int goOnMileage) {
        mGoOnMileage = goOnMileage;
    }

    public void setIrresponsibleCancelDistance(int irresponsibleCancelDistance) {
        this.irresponsibleCancelDistance = irresponsibleCancelDistance;
    }

    public void setIrresponsibleCancelTime(String irresponsibleCancelTime) {
        this.irresponsibleCancelTime = irresponsibleCancelTime;
    }

    public void setMileage(String mileage) {
        mMileage = mileage;
    }

    public void setMultifunctionalFeeConfigList(ArrayList<MultifunctionalFee> multifunctionalFeeConfigList) {
        this.multifunctionalFeeConfigList = multifunctionalFeeConfigList;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOffAddressList(ArrayList<OffAddressList> offAddressList) {
        mOffAddressList = offAddressList;
    }

    public void setOnAddress(String onAddress) {
        mOnAddress = onAddress;
    }

    public void setOrderAmount(double orderAmount) {
        mOrderAmount = orderAmount;
    }

    public void setOrderNo(String orderNo) {
        mOrderNo = orderNo;
    }

    public void setOrderOtherFeeList(ArrayList<OrderOtherFeeList> orderOtherFeeList) {
        mOrderOtherFeeList = orderOtherFeeList;
    }

    /**
     * Changing the order status or use type changes what getPaymentStatusStr and
     * getTerminalOrderStatus return on their next call.
     */
    public void setOrderStatus(int orderStatus) {
        mOrderStatus = orderStatus;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        mOrderStatusStr = orderStatusStr;
    }

    /**
     * Has no effect on getOrderType while the vehicle type is "TAXI", which then always reports
     * "3".
     */
    public void setOrderType(String orderType) {
        mOrderType = orderType;
    }

    public void setOrderTypeStr(String orderTypeStr) {
        mOrderTypeStr = orderTypeStr;
    }

    public void setOrderWayPointList(ArrayList<OrderWayPointList> orderWayPointList) {
        this.orderWayPointList = orderWayPointList;
    }

    public void setPassengerCount(int passengerCount) {
        mPassengerCount = passengerCount;
    }

    public void setPassengerPhone(String passengerPhone) {
        mPassengerPhone = passengerPhone;
    }

    public void setPassengers(String passengers) {
        mPassengers = passengers;
    }

    public void setPayModel(int payModel) {
        this.payModel = payModel;
    }

    public void setPayModelName(String payModelName) {
        mPayModelName = payModelName;
    }

    public void setPaymentStatus(String paymentStatus) {
        mPaymentStatus = paymentStatus;
    }

    public void setPaymentStatusStr(String paymentStatusStr) {
        mPaymentStatusStr = paymentStatusStr;
    }

    public void setPlateNo(String plateNo) {
        mPlateNo = plateNo;
    }

    public void setRoadFee(double roadFee) {
        mRoadFee = roadFee;
    }

    public void setRouteInfo(String routeInfo) {
        mRouteInfo = routeInfo;
    }

    public void setRunType(String runType) {
        mRunType = runType;
    }

    public void setServiceCharge(Double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setShowChatBtn(boolean showChatBtn) {
        mShowChatBtn = showChatBtn;
    }

    public void setStartLat(double startLat) {
        mStartLat = startLat;
    }

    public void setStartLng(double startLng) {
        mStartLng = startLng;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    public void setTaxiBrandName(String taxiBrandName) {
        mTaxiBrandName = taxiBrandName;
    }

    public void setTaximeterAmount(double taximeterAmount) {
        mTaximeterAmount = taximeterAmount;
    }

    public void setTerminalOrderStatus(String terminalOrderStatus) {
        mTerminalOrderStatus = terminalOrderStatus;
    }

    public void setTerminalType(String terminalType) {
        mTerminalType = terminalType;
    }

    public void setTriPreMark(String triPreMark) {
        mTriPreMark = triPreMark;
    }

    public void setUseTime(String useTime) {
        mUseTime = useTime;
    }

    public void setUseType(int useType) {
        mUseType = useType;
    }

    public void setUserType(String userType) {
        mUserType = userType;
    }

    /**
     * Setting "TAXI" here switches getOrderType, and with it getOrderTypeStr, to code "3" on the
     * next call.
     */
    public void setVehicleType(String vehicleType) {
        mVehicleType = vehicleType;
    }

    /**
     * One entry of driverCancelTipList, a name with its tip text, filled by field name like the
     * outer class's unannotated fields.
     */
    public static class CancelTipList extends BaseEntity implements Serializable {

        private static final long serialVersionUID = 3855518548333961763L;
        private String name;
        private String tips;

        public String getName() {
            return name;
        }

        public String getTips() {
            return tips;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }

    /**
     * One way point of the order, with a name, coordinates, an address and integer sort and pass
     * values, which can be copied through clone.
     */
    public static class OrderWayPointList extends BaseEntity implements Serializable, Cloneable {

        private static final long serialVersionUID = 694773613893202185L;
        private String name;
        private double latitude;
        private double longitude;
        private String address;
        private int sort;
        private int pass;

        public String getAddress() {
            return address;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public int getPass() {
            return pass;
        }

        public int getSort() {
            return sort;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPass(int pass) {
            this.pass = pass;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        @Override
        public OrderWayPointList clone() {
            OrderWayPointList orderWayPointList = null;
            try {
                orderWayPointList = (OrderWayPointList) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError("Clone not supported", e);
            }
            return orderWayPointList;
        }
    }
}
