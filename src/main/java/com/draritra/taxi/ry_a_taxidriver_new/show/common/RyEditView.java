/*
 * Wraps an EditText and a clear icon in one view whose hint, cursor, clear-icon behavior and
 * keyboard type come from XML attributes. The constructor inflates the layout, reads the
 * RyEditView styleable, and calls setup once to push those values into the EditText and attach its
 * watcher. After that, the setters for hint, cursor and input type only change stored fields, and
 * the EditText keeps what setup applied. deleteVisible is different: it is read on every text
 * change, so a new value takes effect on the next edit.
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

public class RyEditView extends LinearLayout {

    private EditText editText;

    private ImageView deleteIv;

    /**
     * Replaced in the constructor by the styleable value, which is null when the attribute is
     * missing.
     */
    private String hint = "";

    private boolean cursorVisible;

    private boolean deleteVisible;

    private EditInputType inputType;

    private OnEditTextChangeListener onTextChangeListener;

    public EditText getEditText() {
        return editText;
    }

    public String getHint() {
        return hint;
    }

    public EditInputType getInputType() {
        return inputType;
    }

    public OnEditTextChangeListener getOnTextChangeListener() {
        return onTextChangeListener;
    }

    /**
     * Returns an empty string rather than null when no EditText was found.
     */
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

    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setInputType(EditInputType inputType) {
        this.inputType = inputType;
    }

    public void setOnTextChangeListener(OnEditTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public void setText(String text) {
        if (!NullPointUtils.isEmpty(editText)) {
            editText.setText(text);
        }
    }

    public RyEditView(Context context) {
        this(context, null);
    }

    public RyEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RyEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ry_edt_view, this, true);

        editText = findViewById(R.id.ry_edt_hint);
        deleteIv = findViewById(R.id.ry_iv_delete);

        //初始化时先取出xml中的配置参数，并应用到试图中
        TypedArray ta = context.obtainStyledAttributes(attrs, com.briroria.ruyuetripdriver.R.styleable.RyEditView);

        // The styleable indices used here are 0 for cursor, 1 for the delete icon, 2 for hint and
        // 3 for input type. The cursor defaults to visible and the delete icon to off.
        hint = ta.getString(2);
        cursorVisible = ta.getBoolean(0, true);
        deleteVisible = ta.getBoolean(1, false);
        int inputTypeIndex = ta.getInt(3, EditInputType.TEXT.ordinal());
        // The attribute is an enum ordinal, so 0 maps to NUMBER and 2 to TEXT. A value outside 0
        // to 4 throws ArrayIndexOutOfBoundsException.
        inputType = EditInputType.values()[inputTypeIndex];

        setup();

        // The array is recycled after setup, which reads only the fields already copied from it.
        ta.recycle();
    }

    private void setup() {
        editText.setHint(hint);
        editText.setCursorVisible(cursorVisible);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The listener receives the full current text on every change, including
                // programmatic setText calls and the clear button.
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(charSequence.toString());
                }
                // With deleteVisible off, the icon's visibility is not touched here, so it keeps
                // whatever the layout sets.
                if (deleteVisible) {
                    if (charSequence.length() > 0) {
                        deleteIv.setVisibility(VISIBLE);
                    } else {
                        deleteIv.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Maps each enum value to Android input-type flags; the password variants combine a class
        // with a variation, which masks the typed characters.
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

        deleteIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing goes through setText, so the watcher fires with an empty string and,
                // when deleteVisible is on, hides the icon again.
                editText.setText("");
            }
        });
    }

    public interface OnEditTextChangeListener {

        void onTextChange(String text);
    }

    /**
     * The XML attribute is matched by ordinal, so reordering or inserting constants changes what
     * existing layouts select.
     */
    public enum EditInputType {
        NUMBER,

        NUMBER_PASSWORD,

        TEXT,

        TEXT_PASSWORD,

        PHONE
    }
}
