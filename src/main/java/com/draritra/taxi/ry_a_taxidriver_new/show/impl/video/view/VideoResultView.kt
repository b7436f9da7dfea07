/*
 * Defines a permission-capable contract that shows a title and, through separate methods, a list
 * of regular videos and a list of violation videos, each passed as its own ArrayList.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.VideoDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.ViolationVideoDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

interface VideoResultView : PermissionView {
    /**
     * 显示标题
     * @param title 标题
     */
    fun showTitle(title: String)

    /**
     * 显示视频列表
     * @param self 视频列表
     */
    fun showVideoList(self: ArrayList<VideoDetailResponse>)

    /**
     * 显示违规视频列表
     * @param violation 违规视频列表
     */
    fun showViolationList(violation: ArrayList<ViolationVideoDetailResponse>)
}
