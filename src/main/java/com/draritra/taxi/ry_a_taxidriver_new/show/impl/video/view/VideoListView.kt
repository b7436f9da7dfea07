package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Display contract for the video list, covering taps on regular and violation items by index.
 */
interface VideoListView : DialogView {
    fun onItemClick(position: Int)
    fun onViolationItemClick(index: Int)
}
