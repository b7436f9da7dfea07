/*
 * Replaces the system soft keyboard on one EditText with the activity's own KeyboardView, loaded
 * from the id_card key layout. The constructor does all the wiring: key presses edit the text at
 * the cursor, a touch on the field shows the custom keyboard, losing focus hides it, and gaining
 * focus dismisses the system input method. The activity layout must already contain
 * ry_keyboard_view when this is constructed, because the view is looked up in init. showKeyboard
 * also calls hideSoftInput, so showing the custom keyboard dismisses the system one.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper

import android.annotation.SuppressLint
import android.content.Context
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.draritra.taxi.ry_a_taxidriver_new.core.base.show.RyActivity
import com.briroria.ruyuetripdriver.R

/**
 * The lint warning is suppressed because the touch listener below never calls performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class IdCardKeyboardHelper(
    private val activity: RyActivity,
    private val editText: EditText
) {
    private val keyboardView: KeyboardView
    
    init {
        val keyboard = Keyboard(activity, R.xml.id_card)
        keyboardView = activity.findViewById(R.id.ry_keyboard_view)
        keyboardView.keyboard = keyboard
        keyboardView.isEnabled = true
        keyboardView.isPreviewEnabled = false
        keyboardView.setOnKeyboardActionListener(object : KeyboardView.OnKeyboardActionListener {
            override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
                val editable = editText.text
                // selectionStart and selectionEnd mark the cursor or the selected range; each edit
                // below works on that range.
                val start = editText.selectionStart
                val end = editText.selectionEnd
                // Any code other than -3 and -99 is taken as a character code and inserted at
                // selectionStart, so a selected range is kept rather than replaced.
                when (primaryCode) {
                    // -3 为删除键
                    -3 -> if (start == end && start > 0) {
                        editable.delete(start - 1, start)
                    } else {
                        editable.delete(start, end)
                    }
                    -99 -> hideKeyboard()
                    else -> editable.insert(start, primaryCode.toChar().toString())
                }
            }
            // Only onKey carries input; the remaining callbacks do nothing.
            override fun onText(text: CharSequence?) {}
            
            override fun onPress(primaryCode: Int) {}
            override fun onRelease(primaryCode: Int) {}
            override fun swipeRight() {}
            override fun swipeLeft() {}
            override fun swipeUp() {}
            override fun swipeDown() {}
        })
        
        // Returning false lets the EditText keep handling the touch itself, so the cursor still
        // moves to the touched position while the custom keyboard is shown.
        editText.setOnTouchListener { _, _ ->
            if (!isKeyboardVisible()) {
                showKeyboard()
            }
            false
        }
        
        // Stops the system keyboard from opening on focus, leaving the custom keyboard as the only
        // input.
        editText.showSoftInputOnFocus = false
        
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            } else {
                hideSoftInput()
            }
        }
    }

    fun hideKeyboard() {
        if (keyboardView.visibility == View.VISIBLE) {
            // INVISIBLE rather than GONE keeps the keyboard's space in the layout; showKeyboard
            // accepts either state.
            keyboardView.visibility = View.INVISIBLE
        }
    }
    
    fun hideSoftInput() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }
    
    fun isKeyboardVisible(): Boolean {
        return keyboardView.visibility == View.VISIBLE
    }

    fun showKeyboard() {
        val visibility = keyboardView.visibility
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            keyboardView.visibility = View.VISIBLE
            hideSoftInput()
        }
    }
}
