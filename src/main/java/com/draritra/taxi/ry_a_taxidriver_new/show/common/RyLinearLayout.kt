/*
 * Calls keyboardHideListener at the start of every touch gesture that reaches this layout, before
 * its children see it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class RyLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var keyboardHideListener: (() -> Unit)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null){
            if (ev.action == MotionEvent.ACTION_DOWN) {
                keyboardHideListener?.invoke()
            }
        }
        // Interception is left to the default, so children still get the gesture.
        return super.onInterceptTouchEvent(ev)
    }
}
