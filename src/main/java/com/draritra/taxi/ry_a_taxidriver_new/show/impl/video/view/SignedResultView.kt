package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.SignedListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

/**
 * Display side of the signing records list. Refresh, keyword, no-more, time and clearing are
 * reported separately from the list.
 */
interface SignedResultView : PermissionView {
    /**
     * 显示请求结果
     * @param signedResult 签收数据
     */
    fun showSignedList(signedResult: ArrayList<SignedListResponse>)

    /**
     * 开始刷新
     */
    fun startRefresh()
    /**
     * 显示搜索关键字
     * @param keyword 关键字
     */
    fun showKeyword(keyword: String)

    /**
     * 显示没有更多数据
     */
    fun showNoMore()

    /**
     *显示时间范围
     */
    fun showTime(time: String)

    /**
     * 清空列表
     */
    fun clearSigned()
}
