/*
 * Shows a dialog where a plate number is entered one character per box: a province box followed by
 * seven character boxes, typed through a CustomKeyboard. The title, car id and any existing plate
 * arrive through newInstance arguments, and an existing plate is spread across the boxes before
 * any listeners are attached. Each box gets two listeners: a PlateTouchListener, which shows the
 * keyboard and points it at that box, and a PlateTextWatcher, which moves focus to the next box
 * once a character lands. The keyboard's delete listener moves focus back one box. All three keep
 * the keyboard's layoutMode and inputField equal to the focused box's index and view. Confirm
 * joins the boxes and, if the result has at least seven characters, posts an UpdateCarResultEvent
 * on the default EventBus.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment

import android.inputmethodservice.KeyboardView
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.CustomKeyboard
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event.UpdateCarResultEvent
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import org.greenrobot.eventbus.EventBus

class AddPlateNoFragment : DialogFragment() {

    private var title: String = ""
    private var carId: String = ""
    /**
     * Existing plate to prefill, one character per box; when it is empty the boxes start blank.
     */
    private var plateNo: String = ""

    private lateinit var titleView: TextView
    private lateinit var confirmButton: Button
    private lateinit var closeView: ImageView

    private lateinit var provinceEdit: EditText
    private lateinit var plateEdit1: EditText
    private lateinit var plateEdit2: EditText
    private lateinit var plateEdit3: EditText
    private lateinit var plateEdit4: EditText
    private lateinit var plateEdit5: EditText
    private lateinit var plateEdit6: EditText
    private lateinit var plateEdit7: EditText

    /**
     * Box order matters: index 0 is the province box and indices 1 to 7 are the plate characters,
     * and the listeners, highlightPlate and the keyboard's layoutMode all use these indices. The
     * list stays empty until onCreateView fills it.
     */
    private var plateEdits: List<EditText> = listOf()

    private lateinit var keyboardUtil: CustomKeyboard


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.DialogFragmentNoPaddingStyle)

        arguments?.let {
            // getString with a default also returns the default when newInstance stored a null, so
            // these fields are never null.
            title = it.getString(KEY_TITLE, "")
            carId = it.getString(KEY_ID, "")
            plateNo = it.getString(KEY_PLATE_NO, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.ry_charge_fragment_add_plate_no, container, false)

        closeView = rootView.findViewById(R.id.ry_iv_close)
        closeView.setOnClickListener { dismiss() }

        titleView = rootView.findViewById(R.id.ry_tv_title)
        titleView.setText(title)

        confirmButton = rootView.findViewById(R.id.ry_btn_confirm)
        confirmButton.setOnClickListener {
            // The plate is read from the boxes at click time, not from plateNo. The dialog stays
            // open after the event is posted; in this class, only the close icon dismisses it.
            val builder = StringBuilder()
            plateEdits.forEach { builder.append(it.text) }
            if (checkPlateNo(builder.toString())) {
                EventBus.getDefault().post(UpdateCarResultEvent(carId, builder.toString()))
            }
        }

        provinceEdit = rootView.findViewById(R.id.ry_edt_province)
        plateEdit1 = rootView.findViewById(R.id.ry_edt_plate_1)
        plateEdit2 = rootView.findViewById(R.id.ry_edt_plate_2)
        plateEdit3 = rootView.findViewById(R.id.ry_edt_plate_3)
        plateEdit4 = rootView.findViewById(R.id.ry_edt_plate_4)
        plateEdit5 = rootView.findViewById(R.id.ry_edt_plate_5)
        plateEdit6 = rootView.findViewById(R.id.ry_edt_plate_6)
        plateEdit7 = rootView.findViewById(R.id.ry_edt_plate_7)

        plateEdits = listOf(
                provinceEdit,
                plateEdit1,
                plateEdit2,
                plateEdit3,
                plateEdit4,
                plateEdit5,
                plateEdit6,
                plateEdit7
        )

        // The boxes are filled before the watchers are attached in the loop below, so these
        // setText calls do not trigger the auto-advance. For example, "ABC" puts A in the province
        // box and B and C in boxes 1 and 2.
        if (plateNo.isNotEmpty()) {
            for (i in plateNo.indices) {
                plateEdits[i].setText(plateNo[i].toString())
            }
        }

        //初始化键盘
        val keyboard: KeyboardView = rootView.findViewById(R.id.ry_keyboard_view)
        keyboardUtil = CustomKeyboard(requireActivity(), keyboard)
        //普通键盘删除键监听
        keyboardUtil.listener = CustomKeyboard.OnDeleteListener { // 删除键被点击
            // layoutMode is the index of the focused box. With mode 3, this calls
            // switchLayout(true) and moves to box 2; with mode 1, it calls switchLayout(false) and
            // moves to the province box; with mode 0, it only switches the layout and focus stays
            // put.
            val mode: Int = keyboardUtil.layoutMode
            keyboardUtil.switchLayout(mode > 1)
            if (mode > 0) {
                plateEdits[mode - 1].requestFocus()
                plateEdits[mode - 1].setSelection(
                        plateEdits[mode - 1].text.length
                )
                // The box being left is reset before the new one is highlighted, so only one box
                // looks selected.
                plateEdits[mode].setBackgroundResource(R.drawable.ry_charge_plate_normal_bg)
                plateEdits[mode - 1].setBackgroundResource(R.drawable.ry_charge_plate_selected_bg)
                // The keyboard's state is kept in step with focus so the next key press and the
                // next delete act on this box.
                keyboardUtil.layoutMode = mode - 1
                keyboardUtil.inputField = plateEdits[mode - 1]
            }
        }
        // The keyboard starts hidden; the first touch on a box shows it.
        keyboardUtil.hide()

        plateEdits.forEachIndexed { index, editText ->
            editText.setOnTouchListener(PlateTouchListener(index, index != 0, plateEdits, keyboardUtil))
            // The watcher always passes true, because the box it moves to is never the province
            // box.
            editText.addTextChangedListener(PlateTextWatcher(index, plateEdits, true, keyboardUtil))
        }


        return rootView
    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        // This is done in onStart because the dialog window exists by then: full width, content
        // height, centred.
        window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.CENTER)

    }


    /**
     * Moves focus forward after a box receives text and points the keyboard at the new box.
     */
    class PlateTextWatcher constructor(
            private val position: Int,
            private val edtList: List<EditText>,
            private val enableFlag: Boolean,
            private val keyboardUtil: CustomKeyboard
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

            // Empty text, as after a deletion, does nothing, so focus moves backward only through
            // the delete listener. The last box has no next box, so typing there does not move
            // focus.
            if (s != null && s.isNotEmpty()) {
                if (position < edtList.size - 1) {
                    edtList[position + 1].requestFocus()
                    edtList[position + 1].setSelection(edtList[position + 1].text.length)
                    edtList[position].setBackgroundResource(R.drawable.ry_charge_plate_normal_bg)
                    // The last box (index 7) gets the green background instead of the selected
                    // one, matching highlightPlate. For example, a character typed in box 6 moves
                    // focus to box 7 and turns it green.
                    if (position + 1 == edtList.size - 1) {
                        edtList[position + 1].setBackgroundResource(R.drawable.ry_charge_plate_green_bg)
                    } else {
                        edtList[position + 1].setBackgroundResource(R.drawable.ry_charge_plate_selected_bg)
                    }
                    keyboardUtil.switchLayout(enableFlag)
                    keyboardUtil.inputField = edtList[position + 1]
                    keyboardUtil.layoutMode = position + 1
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Runs when a box is touched: it highlights the box, shows the keyboard if hidden, blocks
     * system input on the box and makes it the keyboard's target.
     */
    class PlateTouchListener constructor(
            private val position: Int,
            private val enableFlag: Boolean,
            private val etList: List<EditText>,
            private val keyboardUtil: CustomKeyboard
    ) : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            highlightPlate(position, etList)

            if (!keyboardUtil.isVisible()) {
                keyboardUtil.show()
            }

            // The cast relies on this listener being attached only to the plate boxes.
            val editText = v as EditText
            keyboardUtil.disableSystemInput(editText)
            keyboardUtil.switchLayout(enableFlag)
            keyboardUtil.inputField = editText
            keyboardUtil.layoutMode = position
            editText.setSelection(editText.text.length)
            // Returning false leaves the event unconsumed, so the EditText still handles the touch
            // itself. The listener receives every motion event of a gesture, so these steps
            // repeat; show() is guarded by isVisible.
            return false
        }
    }

    companion object {


        /**
         * Only 7 or 8 characters pass. A province plus six characters gives 7 and passes; a
         * province plus five characters gives 6, shows the toast and returns false.
         */
        private fun checkPlateNo(plateNo: String): Boolean {
            if (plateNo.length in 0..6) {
                ToastUtils.toast("请输入正确的车牌号")
                return false
            }

            return true
        }

        /**
         * Puts the selected background on the touched box and the normal background on the rest,
         * except that box 7 uses the green background instead of the selected one. It expects at
         * least eight boxes.
         */
        private fun highlightPlate(position: Int, plateEdits: List<EditText>) {
            plateEdits[0].setBackgroundResource(
                    if (position == 0) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg
            )

            plateEdits[1].setBackgroundResource(
                    if (position == 1) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg
            )

            plateEdits[2].setBackgroundResource(
                    if (position == 2) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg
            )

            plateEdits[3].setBackgroundResource(
                    if (position == 3) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg
            )

            plateEdits[4].setBackgroundResource(
                    if (position == 4) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg
            )

            plateEdits[5].setBackgroundResource(
                    if (position == 5) R.drawable.ry_charge_plate_selected_bg else R.drawable.ry_charge_plate_normal_bg
            )

            plateEdits[6].setBackgroundResource(
                    if (position != 6) R.drawable.ry_charge_plate_normal_bg else R.drawable.ry_charge_plate_selected_bg
            )

            plateEdits[7].setBackgroundResource(
                    if (position == 7) R.drawable.ry_charge_plate_green_bg else R.drawable.ry_charge_plate_normal_bg
            )
        }


        private const val KEY_TITLE: String = "KEY_TITLE"
        private const val KEY_ID: String = "KEY_ID"
        private const val KEY_PLATE_NO: String = "KEY_PLATE_NO"

        /**
         * plateNo may be null; onCreate reads a null back as empty.
         */
        fun newInstance(title: String, id: String, plateNo: String?) = AddPlateNoFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_ID, id)
                putString(KEY_PLATE_NO, plateNo)
            }
        }
    }


}
