/*
 * Keeps the caret at the end of the text: whenever the selection collapses to a single point, it
 * is moved to the end. A ranged selection is left alone. Example: tapping between the second and
 * third characters of "abcd" puts the caret after "d".
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Description: 光标永远在最后面的控件
 */
class LastInputEditText : AppCompatEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)

        if (selStart == selEnd) {
            setSelection(text!!.length)
        }
    }
}
