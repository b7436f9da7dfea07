/*
 * Holds the filter and paging parameters for an order list query, which Gson writes under the keys
 * given by each @SerializedName. Every field has a plain getter and setter. The initial values are
 * what gets sent when a caller sets nothing, so a bare instance asks for page 1 of size 20 with
 * paging on.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

public class ListRequest extends BaseJsonRequest {

    @SerializedName("orderType")
    private String mOrderType;
    @SerializedName("page")
    private boolean mPage = true;
    @SerializedName("pageNo")
    private int mPageNo = 1;
    @SerializedName("pageSize")
    private int mPageSize = 20;
    /**
     * Start and end times pass through as plain strings; nothing here checks their format or that
     * start comes before end.
     */
    @SerializedName("useTimeEnd")
    private String mUseTimeEnd;
    @SerializedName("useTimeStart")
    private String mUseTimeStart;
    /**
     * Left at 0 unless set; as a primitive int it is still sent as 0 rather than omitted.
     */
    @SerializedName("recordId")
    private int mRecordId;
    /**
     * Defaults to -1 rather than 0, so an unset user type differs from an explicit 0.
     */
    @SerializedName("userType")
    private int mUserType = -1;

    public String getOrderType() {
        return mOrderType;
    }

    public boolean getPage() {
        return mPage;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public int getRecordId() {
        return mRecordId;
    }

    public String getUseTimeEnd() {
        return mUseTimeEnd;
    }

    public String getUseTimeStart() {
        return mUseTimeStart;
    }

    public int getUserType() {
        return mUserType;
    }

    public void setOrderType(String orderType) {
        mOrderType = orderType;
    }

    public void setPage(boolean page) {
        mPage = page;
    }

    public void setPageNo(int pageNo) {
        mPageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public void setRecordId(int recordId) {
        mRecordId = recordId;
    }

    public void setUseTimeEnd(String useTimeEnd) {
        mUseTimeEnd = useTimeEnd;
    }

    public void setUseTimeStart(String useTimeStart) {
        mUseTimeStart = useTimeStart;
    }

    public void setUserType(int userType) {
        mUserType = userType;
    }
}
