package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.SignedListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

/**
 * Callbacks for signing requests. Empty results, messages and errors are reported separately from
 * the list.
 */
interface SignedResultView : PermissionView {
    /**
     * 显示请求结果
     * @param signedResult 签收数据
     */
    fun showSignedList(signedResult: ArrayList<SignedListResponse>)

    /**
     * 显示无签收记录
     */
    fun showNoSigned()
    /**
     * 显示请求签收状态
     * @param msg 信息提示
     */
    fun showSignedMessage(msg: String)

    /**
     * 显示进度条
     */
    fun showProgress()

    /**
     *显示签收状态错误
     */
    fun showSignedError(msg: String)

    /**
     * 隐藏进度条
     */
    fun hideProgress()
}
