/*
 * Defines a loading page contract that shows one violation video's details from a
 * ViolationVideoDetailResponse.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.ViolationVideoDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView

interface ViolationDetailView : LoadingPageView {
    /**
     * 显示违规视频详情
     */
    fun showViolationDetail(detail: ViolationVideoDetailResponse)

}
