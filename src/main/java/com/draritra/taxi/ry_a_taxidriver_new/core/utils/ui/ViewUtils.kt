package com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui

import android.view.View
import androidx.core.view.OneShotPreDrawListener

/**
 * View placement helpers.
 */
object ViewUtils {

    /**
     * Moves [view] onto [anchor]'s place once both are laid out, so a floating card sits where
     * the page keeps room for it.
     */
    @JvmStatic
    fun attachTo(view: View, anchor: View) {
        OneShotPreDrawListener.add(view) {
            view.translationX = (anchor.left - view.left).toFloat()
            view.translationY = (anchor.top - view.top).toFloat()
        }
    }
}
