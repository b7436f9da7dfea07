/*
 * Defines a loading page contract that shows a video's details and reports the current playback
 * position, taking no argument for it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.VideoDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView

interface SigningSubmitView : LoadingPageView {
    /**
     * 显示视频播放信息
     */
    fun showVideoDetail(detail: VideoDetailResponse)

    /**
     *上报当前播放进度
     */
    fun reportPosition()
}
