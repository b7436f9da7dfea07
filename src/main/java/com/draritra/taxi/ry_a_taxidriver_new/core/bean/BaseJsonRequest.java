/*
 * Base body for JSON requests. On construction it fills in the logged-in driver's identity and the
 * device's current position, and Gson writes these out under the serialized names. Identity comes
 * from the registry's user infos and position from the location helper. If no user is logged in,
 * the identity fields stay empty strings, but latitude and longitude are still taken. Setters let
 * a caller override any filled value before the request is serialized.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

public class BaseJsonRequest extends BaseEntity {
	// 设备
	@SerializedName("device")
	private int mDevice = 1;
	// 司机ID
	@SerializedName("driverId")
	private String mDriverId = "";
	// 司机手机
	@SerializedName("mobile")
	private String mMobile = "";
	
	@SerializedName("userId")
	private String mUserId = "";
	
	@SerializedName("driverMobile")
	private String mDriverMobile = "";

	// 地图类型
	@SerializedName("mapType")
	private int mMapType = 1;
	// 纬度
	@SerializedName("lat")
	private double mLat;
	// 经度
	@SerializedName("lng")
	private double mLng;

	/**
	 * Identity is copied only from a logged-in session. Otherwise the empty-string defaults
	 * remain, and Gson sends them as empty values rather than leaving the keys out.
	 */
	public BaseJsonRequest() {
		if (AppRegistry.getConfig().getUserInfos().isLoggedIn()) {
			UserResponse userResponse = AppRegistry.getConfig().getUserInfos().getUserResponse();
			this.mDriverId = userResponse.getDriverId();
			this.mMobile = userResponse.getMobile();
			this.mUserId =  userResponse.getMobile();
			this.mDriverMobile = userResponse.getMobile();
		}
		// Position is read on every construction, whether or not a user is logged in, so each
		// request carries the position known at the moment it was built.
		PositionInfo locationInfo = LocationHelper.INSTANCE.getLocationInfo();
		mLat = locationInfo.getLatitude();
		mLng = locationInfo.getLongitude();
	}

	/**
	 * get the mDriverId
	 */
	public String getDriverId() {
		return mDriverId;
	}

	/**
	 * get the mLat
	 */
	public double getLat() {
		return mLat;
	}

	/**
	 * get the mLng
	 */
	public double getLng() {
		return mLng;
	}

	/**
	 * get the mMapType
	 */
	public int getMapType() {
		return mMapType;
	}

	/**
	 * get the mMobile
	 */
	public String getMobile() {
		return mMobile;
	}

	/**
	 * set the mDriverId
	 */
	public void setDriverId(String mDriverId) {
		this.mDriverId = mDriverId;
	}

	/**
	 * set the mLat
	 */
	public void setLat(double mLat) {
		this.mLat = mLat;
	}

	/**
	 * set the mLng
	 */
	public void setLng(double mLng) {
		this.mLng = mLng;
	}

	/**
	 * set the mMapType
	 */
	public void setMapType(int mMapType) {
		this.mMapType = mMapType;
	}

	/**
	 * set the mMobile
	 */
	public void setMobile(String mMobile) {
		this.mMobile = mMobile;
	}

	/**
	 * Lists only driver id, mobile, position and map type; device, userId and driverMobile are
	 * left out.
	 */
	@Override
	public String toString() {
		return "BaseJsonRequest{" +
				"mDriverId='" + mDriverId + '\'' +
				", mMobile='" + mMobile + '\'' +
				", mLat=" + mLat +
				", mLng=" + mLng +
				", mMapType=" + mMapType +
				'}';
	}
}
