/*
 * Drives an on-screen KeyboardView that types into one bound EditText. It starts on the province
 * layout, swaps to the abc layout on the shift key and goes back on the mode-change key. The
 * caller binds the target field with setEditText, can block the system soft keyboard for that
 * field with disableSystemInput, and toggles the view with show and hide. Each character key
 * replaces the field's text with that character, and cancel presses are reported to the
 * OnDeleteListener.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper

import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.briroria.ruyuetripdriver.R

/**
 * 自定义键盘的帮助类
 */
class CustomKeyboard(
    private val activity: FragmentActivity,
    private val keyboardView: KeyboardView
) {

    private val provinceKeyboard = Keyboard(activity, R.xml.province)

    private val abcKeyboard = Keyboard(activity, R.xml.abc)

    var layoutMode = 0
    var inputField : EditText? = null
    var listener: OnDeleteListener? = null
    /**
     * The province layout is shown first with key previews off, and the listener below turns each
     * key press into an edit of inputField.
     */
    init {
        keyboardView.keyboard = provinceKeyboard
        keyboardView.isEnabled = true
        keyboardView.isPreviewEnabled = false
        keyboardView.setOnKeyboardActionListener(object : KeyboardView.OnKeyboardActionListener {
            override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
                val editable = inputField?.text
                // The cursor position falls back to 0 when no field is bound, and the null-safe
                // calls below then skip every edit.
                val start = inputField?.selectionStart ?: 0
                when (primaryCode) {
                    Keyboard.KEYCODE_SHIFT -> switchLayout(true)
                    Keyboard.KEYCODE_MODE_CHANGE -> switchLayout(false)
                    Keyboard.KEYCODE_CANCEL -> {
                        // Cancel removes everything before the cursor, so text "ABC" with the
                        // cursor at 2 leaves "C"; the listener is told afterwards.
                        editable?.delete(0, start)
                        listener?.onDelete()
                    }
                    else -> {
                        // Any other key code is taken as a character, and because the field is
                        // cleared first it ends up holding only that one character.
                        inputField?.text?.clear()
                        editable?.insert(0, primaryCode.toChar().toString())
                    }
                }
            }

            override fun onPress(primaryCode: Int) {}
            override fun onRelease(primaryCode: Int) {}
            override fun onText(text: CharSequence?) {}
            override fun swipeLeft() {}
            override fun swipeRight() {}
            override fun swipeDown() {}
            override fun swipeUp() {}
        })
    }

    /**
     * 切换键盘布局
     * @param isShowABC 是否显示英文键盘，false显示中文
     */
    fun switchLayout(isShowABC: Boolean) {
        if (isShowABC) {
            keyboardView.keyboard = abcKeyboard
        } else {
            keyboardView.keyboard = provinceKeyboard
        }
    }

    /**
     * 显示键盘
     */
    fun show() {
        // Visibility only changes while the view is hidden, so a second show call has no further
        // effect.
        if (keyboardView.visibility == View.INVISIBLE || keyboardView.visibility == View.GONE) {
            keyboardView.visibility = View.VISIBLE
        }
    }

    /**
     * 隐藏键盘
     */
    fun hide() {
        if (keyboardView.visibility == View.VISIBLE) {
            // INVISIBLE rather than GONE keeps the keyboard's space in the layout.
            keyboardView.visibility = View.INVISIBLE
        }
    }

    /**
     * 禁用系统键盘
     */
    fun disableSystemInput(editText: EditText) {
        // 1. 设置窗口软键盘隐藏
        activity.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )

        // 2. 设置 EditText 禁止输入
        editText.inputType = InputType.TYPE_NULL
    }

    fun isVisible(): Boolean {
        return keyboardView.visibility == View.VISIBLE
    }

    /**
     * 绑定键盘输入的目标输入框
     */
    fun setEditText(editText: EditText) {
        inputField = editText
    }

    fun interface OnDeleteListener {
        fun onDelete()
    }
}
