/*
 * Runs a two-box entry screen in which each box holds one character, and the current pair is sent
 * to the presenter's showContact after every entry. The two EditTexts sit in editTexts in a fixed
 * order. Each box gets key, touch and text listeners that know its index, so focus and the
 * selected background move forward on input, back on delete, and to whichever box is touched. The
 * presenter answers through showTip, setTipVisible and hideTip. hideTip clears both boxes and puts
 * focus back on the first one.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.View.OnKeyListener
import android.view.View.OnTouchListener
import android.widget.EditText
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOrderActivityConfirmPassengerBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.ConfirmPassengerPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.ContactView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderTipView
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext

/**
 * 功能：确认乘客
 */
class ConfirmPassengerView(control: HostContext, private val binding: RyOrderActivityConfirmPassengerBinding) : TitleView<ContactView>(control), OrderTipView {
    /**
     * Index 0 is ryEtNum1 and index 1 is ryEtNum2. The listeners hard-code these two indices, so
     * the list must hold exactly two boxes.
     */
    private val editTexts: List<EditText> = listOf(binding.ryEtNum1, binding.ryEtNum2)
    override fun showTip(num1: String, num2: String) {
        binding.ryTvNum1.text = num1
        binding.ryTvNum2.text = num2
    }

    override fun setTipVisible(visible: Boolean) {
        binding.ryTvNoEndAddress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Clearing a box fires afterTextChanged with empty text. That path returns early, so a reset
     * never calls showContact.
     */
    override fun hideTip() {
        for (editText in editTexts) {
            editText.setText("")
            editText.setBackgroundResource(R.drawable.ry_charge_plate_normal_bg)
        }
        editTexts[0].requestFocus()
        editTexts[0].setBackgroundResource(R.drawable.ry_charge_plate_selected_bg)
    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_order_title_confirm_passenger_hint))
        // i is the box's index in editTexts. Each listener keeps it to find itself and its
        // neighbours.
        var i = 0
        for (editText in editTexts) {
            editText.setOnKeyListener(PlateKeyListener(i, editTexts))
            editText.setOnTouchListener(PlateTouchListener(i, editTexts))
            editText.addTextChangedListener(PlateTextWatcher(i, editTexts, presenter))
            i++
        }
        binding.ryEtNum1.requestFocus()
    }

    override fun provideView(): ConfirmPassengerPresenter {
        return ConfirmPassengerPresenter(hostControl, this)
    }

    class PlateTextWatcher(private val i: Int, private val edtList: List<EditText>, private val presenter: ContactView) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * Blank edits are ignored, so deleting text never moves focus forward or reports to the
         * presenter.
         */
        override fun afterTextChanged(s: Editable?) {
            if (s != null && s.isNotEmpty()) {
                // This keeps one character per box. If the box holds "4" and "7" is typed, the
                // text becomes "47", which is replaced by "7". That setText runs this method again
                // with length 1, which moves focus and calls showContact. The outer call then
                // calls showContact a second time.
                if (s.length > 1) {
                    edtList[i].setText(s.toString().substring(s.length - 1))
                } else if (i != 1) {
                    edtList[i + 1].requestFocus()
                    edtList[i].setBackgroundResource(R.drawable.ry_charge_plate_normal_bg)
                    edtList[i + 1].setBackgroundResource(R.drawable.ry_charge_plate_selected_bg)
                }
                // Both boxes are read each time, so the second value may be an empty string.
                presenter.showContact(edtList[0].text.toString(), edtList[1].text.toString())
            }
        }
    }

    class PlateTouchListener(private val i: Int, private val etList: List<EditText>) : OnTouchListener {
        /**
         * Gives the touched box the selected background and resets the other one.
         */
        private fun whichIsSelected(i: Int, editTexts: List<EditText>) {
            editTexts[0].setBackgroundResource(if (i == 0) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg)
            editTexts[1].setBackgroundResource(if (i == 1) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg)
        }

        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            whichIsSelected(i, etList)
            // Returning false lets the EditText still handle the touch for focus and the cursor.
            return false
        }
    }

    class PlateKeyListener(private val i: Int, private val etList: List<EditText>) : OnKeyListener {
        override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
            // Only the key-down part of a delete press counts, so each press moves focus back at
            // most once. The first box has no box before it.
            if (keyCode == KeyEvent.KEYCODE_DEL && (keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN)) {
                if (i != 0) {
                    etList[i - 1].requestFocus()
                    etList[i].setBackgroundResource(R.drawable.ry_charge_plate_normal_bg)
                    etList[i - 1].setBackgroundResource(R.drawable.ry_charge_plate_selected_bg)
                }
            }
            // Returning false leaves the key event to the EditText's own handling.
            return false
        }
    }
}
