package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

interface VideoPlayView : PageView {
    /**
     * 退出播放
     */
    fun onBack()

    /**
     * The parameter is spelled postion, so callers using named arguments must use that spelling.
     */
    fun seekTo(postion: Long)
    fun updateProgress(index: Int, time: Long)
}
