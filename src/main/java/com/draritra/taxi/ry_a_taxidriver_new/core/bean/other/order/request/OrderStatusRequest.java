/*
 * Builds a status update for a trip order that also carries the driver's position, read once from
 * LocationHelper when the object is created. Callers set the order identifiers and vehicle
 * details, then report progress either through setOrderStatus directly or through setModifyStatus,
 * which turns a numeric step into the status string. Whichever of the two is called last decides
 * the orderStatus that gets sent.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;

public class OrderStatusRequest extends BaseJsonRequest {

    @SerializedName("tripCarpoolNo")
    private String mTripCarpoolNo;
    @SerializedName("tripOrderNo")
    private String mTripOrderNo;
    @SerializedName("longitude")
    private double mLongitude;
    @SerializedName("latitude")
    private double mLatitude;
    @SerializedName("orderStatus")
    private String mOrderStatus;
    @SerializedName("orderType")
    private String mOrderType;
    @SerializedName("companyId")
    private String mCompanyId;
    @SerializedName("plateNo")
    private String mPlateNo;
    @SerializedName("vehicleModel")
    private String mVehicleModel;

    private int mModifyStatus;

    public String getCompanyId() {
        return mCompanyId;
    }

    public int getModifyStatus() {
        return mModifyStatus;
    }

    public String getOrderStatus() {
        return mOrderStatus;
    }

    public String getOrderType() {
        return mOrderType;
    }

    public String getPlateNo() {
        return mPlateNo;
    }

    public String getTripCarpoolNo() {
        return mTripCarpoolNo;
    }

    public String getTripOrderNo() {
        return mTripOrderNo;
    }

    public String getVehicleModel() {
        return mVehicleModel;
    }

    public void setCompanyId(String companyId) {
        mCompanyId = companyId;
    }

    public void setModifyStatus(int modifyStatus) {
        mModifyStatus = modifyStatus;
        // Maps 1, 3, 4, 5 and 2 to their status strings, e.g. setModifyStatus(3) sets orderStatus
        // to DRIVER_ARRIVAL. Any other number, such as 0, stores only mModifyStatus and keeps the
        // previous orderStatus, which may still be null.
        switch (modifyStatus) {
            case 1:
                setOrderStatus("DRIVER_START");
                break;
            case 3:
                setOrderStatus("DRIVER_ARRIVAL");
                break;
            case 4:
                setOrderStatus("PASSENGER_PICKUP");
                break;
            case 5:
                setOrderStatus("SERVICE_DONE");
                break;
            case 2:
                setOrderStatus("ORDER_COMPLETE");
                break;
            default:
                break;
        }
    }

    public void setOrderStatus(String orderStatus) {
        mOrderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        mOrderType = orderType;
    }

    public void setPlateNo(String plateNo) {
        mPlateNo = plateNo;
    }

    public void setTripCarpoolNo(String tripCarpoolNo) {
        mTripCarpoolNo = tripCarpoolNo;
    }

    public void setTripOrderNo(String tripOrderNo) {
        mTripOrderNo = tripOrderNo;
    }

    public void setVehicleModel(String vehicleType) {
        mVehicleModel = vehicleType;
    }

    public OrderStatusRequest() {
        // Latitude and longitude have no setters, so this snapshot is the position sent even if
        // the request goes out later. The returned PositionInfo is dereferenced directly and must
        // be non-null.
        PositionInfo positionInfo = LocationHelper.INSTANCE.getLocationInfo();
        mLatitude = positionInfo.getLatitude();
        mLongitude = positionInfo.getLongitude();
    }
}
