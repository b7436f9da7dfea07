/*
 * Holds paging parameters for a list query tied to one record id. By default paging is on and page
 * 1 with 20 rows is requested. A caller moves to later pages by raising pageNo. The record id is 0
 * until it is set.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request;

import com.google.gson.annotations.SerializedName;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;

/**
 * @desc : 分页列表请求实体
 */
public class CommitListRequest extends BaseJsonRequest {

    /**
     * 是否分页
     */
    @SerializedName("page")
    private boolean mPage = true;

    /**
     * 当前页
     */
    @SerializedName("pageNo")
    private int mPageNo = 1;

    /**
     * 分页大小
     */
    @SerializedName("pageSize")
    private int mPageSize = 20;

    /**
     * 记录id
     */
    @SerializedName("recordId")
    private int mRecordId;

    public boolean getPage() {
        return mPage;
    }

    /**
     * Page numbering starts at 1 here, not 0, so the first page is pageNo 1.
     */
    public int getPageNo() {
        return mPageNo;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public int getRecordId() {
        return mRecordId;
    }

    /**
     * Turning paging off does not remove pageNo or pageSize; both are still serialized with their
     * current values.
     */
    public void setPage(boolean mPage) {
        this.mPage = mPage;
    }

    public void setPageNo(int mPageNo) {
        this.mPageNo = mPageNo;
    }

    public void setPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }

    public void setRecordId(int mRecordId) {
        this.mRecordId = mRecordId;
    }

    /**
     * Prints the paging flag, page number, page size and record id, then the base request's text.
     */
    @Override
    public String toString() {
        return "CommitListRequest{" +
                "mPage=" + mPage +
                ", mPageNo=" + mPageNo +
                ", mPageSize=" + mPageSize +
                ", mRecordId=" + mRecordId +
                "} " + super.toString();
    }
}
