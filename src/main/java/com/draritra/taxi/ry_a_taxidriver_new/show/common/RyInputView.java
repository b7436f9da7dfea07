/*
 * Builds a form field from an EditText, a required-marker icon and a drop-down arrow, configured
 * from the RyInputView styleable. The constructor copies the attributes into fields and runs setup
 * once to apply them and attach the click and text listeners. With the optional flag, the field
 * takes no focus and works as a tap target reporting to OnInputClickListener, so its text comes
 * from setText. setup does not run again, so later setHint, setCursorVisible, setInputType or
 * setOptional calls only change fields; the two listeners are read at event time and may be set
 * whenever.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import framework.mobile.app.core.listener.OnSingleClickListener;

public class RyInputView extends LinearLayout {

    private EditText editText;

    private ImageView importantIv;

    private ImageView arrowDownIv;

    /**
     * Null unless the XML or setHint supplies one.
     */
    private String hint;

    private boolean cursorVisible;

    private boolean important;

    private boolean optional;

    private InputFieldType inputType;

    private OnInputClickListener onInputClickListener;

    private OnInputTextChangeListener onTextChangeListener;

    public EditText getEditText() {
        return editText;
    }

    public String getHint() {
        return hint;
    }

    public InputFieldType getInputType() {
        return inputType;
    }

    public OnInputClickListener getOnInputClickListener() {
        return onInputClickListener;
    }

    public OnInputTextChangeListener getOnTextChangeListener() {
        return onTextChangeListener;
    }

    public String getText() {
        if (!NullPointUtils.isEmpty(editText)) {
            return editText.getText().toString();
        } else {
            return "";
        }
    }

    public void setCursorVisible(boolean cursorVisible) {
        this.cursorVisible = cursorVisible;
    }

    /**
     * Replaces the stored reference only. The new EditText gets none of the listeners, hint or
     * input type from setup, but getText and setText will then use it.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setInputType(InputFieldType inputType) {
        this.inputType = inputType;
    }

    public void setOnInputClickListener(OnInputClickListener onInputClickListener) {
        this.onInputClickListener = onInputClickListener;
    }

    public void setOnTextChangeListener(OnInputTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public void setText(String text) {
        if (!NullPointUtils.isEmpty(editText)) {
            editText.setText(text);
        }
    }

    public RyInputView(Context context) {
        this(context, null);
    }

    public RyInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RyInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ry_input_view, this, true);

        editText = findViewById(R.id.ry_edt_hint);
        importantIv = findViewById(R.id.ry_iv_important);
        arrowDownIv = findViewById(R.id.ry_iv_arr_down);

        //初始化时先取出xml中的配置参数，并应用到试图中
        TypedArray ta = context.obtainStyledAttributes(attrs, com.briroria.ruyuetripdriver.R.styleable.RyInputView);

        // The indices here differ from RyEditView: 0 is cursor, 1 hint, 2 input type, 3 important
        // and 4 optional.
        hint = ta.getString(1);
        cursorVisible = ta.getBoolean(0, true);
        important = ta.getBoolean(3, false);
        optional = ta.getBoolean(4, false);
        int inputTypeIndex = ta.getInt(2, InputFieldType.TEXT.ordinal());
        // Ordinal lookup: 0 selects NUMBER and 2 the TEXT default; values past 4 throw
        // ArrayIndexOutOfBoundsException.
        inputType = InputFieldType.values()[inputTypeIndex];

        setup();

        ta.recycle();
    }

    private void setup() {
        editText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Fires for taps on the text itself; with no listener set, the tap does nothing
                // extra.
                if (onInputClickListener != null) {
                    onInputClickListener.onClick();
                }
            }
        });

        // Shows the marker icon only for fields flagged important in XML.
        if (important) {
            importantIv.setVisibility(VISIBLE);
        } else {
            importantIv.setVisibility(GONE);
        }

        if (optional) {
            // Without focus the keyboard does not open, so the tap reaches the click listener; the
            // arrow is shown only in this mode.
            editText.setFocusable(false);
            arrowDownIv.setVisibility(VISIBLE);
        } else {
            editText.setFocusable(true);
            arrowDownIv.setVisibility(GONE);
        }

        editText.setHint(hint);
        editText.setCursorVisible(cursorVisible);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Passes the whole current text on each change, including setText calls.
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Uses the same flag mapping as RyEditView; the password variants hide the entered
        // characters.
        switch (inputType) {
            case NUMBER:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case TEXT:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case NUMBER_PASSWORD:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
            case TEXT_PASSWORD:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case PHONE:
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            default:
                break;
        }
    }

    public interface OnInputTextChangeListener {

        void onTextChange(String text);
    }

    public interface OnInputClickListener {

        void onClick();
    }

    /**
     * Matched by ordinal from XML, so the constant order must stay in step with the attribute's
     * values.
     */
    public enum InputFieldType {
        NUMBER,

        NUMBER_PASSWORD,

        TEXT,

        TEXT_PASSWORD,

        PHONE
    }
}
