/*
 * Holds one address stop of an order: coordinates, display text, passenger count and batch, plus
 * flags marking the last pick-up and last drop-off stop. It implements Parcelable so instances can
 * be passed between Android components. writeToParcel, the Parcel constructor and readFromParcel
 * share one field order, which all three must keep.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

public class AddressInfo extends BaseEntity implements Parcelable {
    /**
     * 订单类型
     */
    private String mOrderType;
    /**
     * 地址类型
     */
    private int mType;
    /**
     * 地址名称
     */
    private String mAddress;
    /**
     * 地址纬度
     */
    private double mLat;
    /**
     * 地址经度
     */
    private double mLng;
    /**
     * 乘客数量
     */
    private int mPassengerNum;
    /**
     * 地址备注
     */
    private String mDescription;
    /**
     * 是否是最后一个上客地址
     */
    private boolean mIsLastGetOnAddress = false;
    /**
     * 是否是最后一个下客地址
     */
    private boolean mIsLastGetOffAddress = false;
    /**
     * 乘客批次
     */
    private int mPassengerBatch = 1;

    /**
     * Leaves the defaults: both flags false, batch 1, numeric fields 0 and strings null.
     */
    public AddressInfo() {
    }

    public String getAddress() {
        return mAddress;
    }

    public String getDescription() {
        return mDescription;
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    public String getOrderType() {
        return mOrderType;
    }

    public int getPassengerBatch() {
        return mPassengerBatch;
    }

    public int getPassengerNum() {
        return mPassengerNum;
    }

    public int getType() {
        return mType;
    }

    public boolean isLastGetOffAddress() {
        return mIsLastGetOffAddress;
    }

    public boolean isLastGetOnAddress() {
        return mIsLastGetOnAddress;
    }

    /**
     * Refills an existing instance from a parcel, repeating the Parcel constructor's reads. A
     * field added here, in the constructor or in writeToParcel must go in all three at the same
     * position, or every later read picks up the wrong bytes.
     */
    public void readFromParcel(Parcel source) {
        mOrderType = source.readString();
        mType = source.readInt();
        mAddress = source.readString();
        mLat = source.readDouble();
        mLng = source.readDouble();
        mPassengerNum = source.readInt();
        mDescription = source.readString();
        // Each flag travels as one byte, and any nonzero byte reads back as true.
        mIsLastGetOnAddress = source.readByte() != 0;
        mIsLastGetOffAddress = source.readByte() != 0;
        mPassengerBatch = source.readInt();
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setLastGetOffAddress(boolean lastGetOffAddress) {
        mIsLastGetOffAddress = lastGetOffAddress;
    }

    public void setLastGetOnAddress(boolean lastGetOnAddress) {
        mIsLastGetOnAddress = lastGetOnAddress;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public void setLng(double lng) {
        mLng = lng;
    }

    public void setOrderType(String orderType) {
        mOrderType = orderType;
    }

    public void setPassengerBatch(int passengerBatch) {
        mPassengerBatch = passengerBatch;
    }

    public void setPassengerNum(int passengerNum) {
        mPassengerNum = passengerNum;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Lists every field except mOrderType.
     */
    @Override
    public String toString() {
        return "AddressInfo{" +
                "mType=" + mType +
                ", mAddress='" + mAddress + '\'' +
                ", mLat=" + mLat +
                ", mLng=" + mLng +
                ", mPassengerNum=" + mPassengerNum +
                ", mDescription='" + mDescription + '\'' +
                ", mIsLastGetOnAddress=" + mIsLastGetOnAddress +
                ", mIsLastGetOffAddress=" + mIsLastGetOffAddress +
                ", mPassengerBatch=" + mPassengerBatch +
                '}';
    }

    /**
     * Returning 0 declares that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten values in a fixed order: string, int, string, two doubles, int, string, two flag
     * bytes, int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mOrderType);
        dest.writeInt(this.mType);
        dest.writeString(this.mAddress);
        dest.writeDouble(this.mLat);
        dest.writeDouble(this.mLng);
        dest.writeInt(this.mPassengerNum);
        dest.writeString(this.mDescription);
        // true is written as 1 and false as 0, matching the != 0 test on the read side.
        dest.writeByte(this.mIsLastGetOnAddress ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsLastGetOffAddress ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mPassengerBatch);
    }

    /**
     * Used by CREATOR to rebuild an instance while the parcel is read.
     */
    protected AddressInfo(Parcel in) {
        this.mOrderType = in.readString();
        this.mType = in.readInt();
        this.mAddress = in.readString();
        this.mLat = in.readDouble();
        this.mLng = in.readDouble();
        this.mPassengerNum = in.readInt();
        this.mDescription = in.readString();
        this.mIsLastGetOnAddress = in.readByte() != 0;
        this.mIsLastGetOffAddress = in.readByte() != 0;
        this.mPassengerBatch = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to unparcel instances; newArray returns an array
     * whose entries are all null.
     */
    public static final Parcelable.Creator<AddressInfo> CREATOR = new Parcelable.Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel source) {
            return new AddressInfo(source);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };
}
