package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.mvp.view

import android.content.Context
import xyz.doikki.videocontroller.StandardVideoController

/**
 * The players' video controller: a StandardVideoController that, unless dragging to unwatched
 * parts is allowed, sends playback back to the furthest point watched so far.
 */
class LearningVideoController(context: Context) : StandardVideoController(context) {

    private var allowDragToUnwatched = true
    private var watchedPosition = 0L

    fun setAllowDragToUnwatched(allow: Boolean) {
        allowDragToUnwatched = allow
    }

    /**
     * Both values are the server's watched durations in seconds; the furthest of them bounds
     * dragging.
     */
    fun setViewingDuration(lastViewing: Int, viewing: Int) {
        watchedPosition = maxOf(lastViewing, viewing) * 1000L
    }

    override fun setProgress(duration: Int, position: Int) {
        // A jump of more than 2s past the watched point is a drag ahead, not normal playback.
        if (!allowDragToUnwatched && position > watchedPosition + 2000) {
            mControlWrapper.seekTo(watchedPosition)
            return
        }
        watchedPosition = maxOf(watchedPosition, position.toLong())
        super.setProgress(duration, position)
    }
}
