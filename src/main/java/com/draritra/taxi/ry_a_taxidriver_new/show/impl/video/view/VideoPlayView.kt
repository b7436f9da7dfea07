/*
 * Defines the playback page contract: leaving playback, reporting progress, and receiving play
 * state changes together with a position.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

interface VideoPlayView : PageView {
    /**
     * 退出播放
     */
    fun onBack()

    /**
     * The position is in milliseconds.
     */
    fun reportProgress(position: Long)
    fun onPlayStateChanged(state: Int, position: Long)
}
