/*
 * Generic envelope for JSON responses. Gson fills the code, count, both message fields and a typed
 * result. Callers test isSuccess before reading getResult, and getMessage picks whichever message
 * text the server supplied, preferring the detailed one.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

public class BaseJsonResponse<T> extends BaseEntity {
	//错误码
	@SerializedName("code")
	protected int mCode;
	@SerializedName("count")
	protected int mCount;
	@SerializedName("detailMessage")
	protected String mDetailMessage;
	@SerializedName("message")
	protected String mMessage;
	/**
	 * The type comes from T, so the Gson type used for parsing must carry the concrete type
	 * parameter, or the result will not be built as that class.
	 */
	@SerializedName("result")
	protected T mResult;

	/**
	 * get the mCode
	 */
	public int getCode() {
		return mCode;
	}

	/**
	 * get the mCount
	 */
	public int getCount() {
		return mCount;
	}

	/**
	 * get the mDetailMessage
	 */
	public String getDetailMessage() {
		return mDetailMessage;
	}

	/**
	 * Returns detailMessage when it is non-empty and falls back to message otherwise. For example,
	 * detailMessage null with message "timeout" gives "timeout".
	 */
	public String getMessage() {
		return !NullPointUtils.isEmpty(mDetailMessage) ? mDetailMessage : mMessage;
	}

	/**
	 * get the mResult
	 */
	public T getResult() {
		return mResult;
	}

	/**
	 * Only a code of exactly 1 counts as success. Any other value fails, including the default 0
	 * when the key is absent.
	 */
	public boolean isSuccess() {
		return getCode() == 1;
	}

	/**
	 * set the mCode
	 */
	public void setCode(int mCode) {
		this.mCode = mCode;
	}

	/**
	 * set the mCount
	 */
	public void setCount(int mCount) {
		this.mCount = mCount;
	}

	/**
	 * set the mDetailMessage
	 */
	public void setDetailMessage(String mDetailMessage) {
		this.mDetailMessage = mDetailMessage;
	}

	/**
	 * set the mMessage
	 */
	public void setMessage(String mMessage) {
		this.mMessage = mMessage;
	}

	/**
	 * set the mResult
	 */
	public void setResult(T mResult) {
		this.mResult = mResult;
	}

	@Override
	public String toString() {
		return "BaseJsonResponse{" +
				"mCode=" + mCode +
				", mCount=" + mCount +
				", mMessage='" + mMessage + '\'' +
				", mResult=" + mResult +
				'}';
	}
}
