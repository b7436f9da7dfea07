/*
 * Defines a playback page contract whose only addition to PageView is leaving playback.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

interface ViolationPlayView : PageView {
    fun onBack()
}
