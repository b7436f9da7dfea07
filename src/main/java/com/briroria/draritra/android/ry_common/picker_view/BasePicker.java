/*
 * Builds the whole dialog in the constructor: a white vertical column holding a title bar, a
 * one-pixel divider and a horizontal row that subclasses fill with NumberPicker wheels through
 * addWheel. Style values come from the builder, which the subclass passes to super and which stays
 * reachable through the style field for later wheel setup. Cancel only dismisses, while submit
 * first calls the subclass's onSubmit and then dismisses. setValues is the one place where a
 * wheel's range and labels change, so subclasses reuse it whenever a wheel's contents must be
 * replaced.
 */
package com.briroria.draritra.android.ry_common.picker_view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Frame shared by OptionPicker and TimePicker: a dialog with a title bar (cancel, title, submit)
 * over a row of NumberPicker wheels, styled from the builder. Shown at the bottom of the screen,
 * or centred when built with isDialog(true).
 */
public abstract class BasePicker {
    protected final Context context;
    /**
     * Kept after construction because addWheel and setValues read textColorCenter and cyclic from
     * it.
     */
    protected final Builder<?> style;
    protected final Dialog dialog;
    protected final LinearLayout wheels;
    /**
     * Held so that setDividerColor can recolour the divider after the dialog is built.
     */
    private final View divider;

    protected BasePicker(Builder<?> style) {
        this.context = style.context;
        this.style = style;
        dialog = new Dialog(context);
        // A window feature must be requested before setContentView, so this has to come first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // 0, the builder default, means no background resource.
        if (style.titleBackground != 0) {
            bar.setBackgroundResource(style.titleBackground);
        }
        // The labels come from the platform's cancel and OK strings, so they follow the device
        // language.
        TextView cancel = barText(context.getString(android.R.string.cancel), style.cancelColor, 0);
        TextView title = barText(style.titleText, style.titleColor, 1);
        title.setGravity(Gravity.CENTER);
        if (style.titleBold) {
            title.setTypeface(Typeface.DEFAULT_BOLD);
        }
        TextView submit = barText(context.getString(android.R.string.ok), style.submitColor, 0);
        cancel.setOnClickListener(v -> dialog.dismiss());
        // The subclass reports the selection first, and only then does the dialog close.
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dialog.dismiss();
        });
        bar.addView(cancel);
        bar.addView(title);
        bar.addView(submit);
        root.addView(bar);

        divider = new View(context);
        divider.setBackgroundColor(style.dividerColor);
        // The height of 1 is in pixels.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(style.outSideCancelable);
        Window window = dialog.getWindow();
        // The window may be null. Without isDialog it sits at the bottom and spans the full width;
        // with isDialog it keeps the default centred placement.
        if (window != null && !style.isDialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Weight 0 gives a wrap-content button, and weight 1 gives width 0 plus weight, so the title
     * fills all the width left between cancel and submit. The padding is 32 pixels on each side.
     */
    private TextView barText(CharSequence text, int color, int weight) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(32, 32, 32, 32);
        view.setLayoutParams(new LinearLayout.LayoutParams(weight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    /**
     * A new wheel in the row; values shows its rows' texts.
     */
    protected NumberPicker addWheel(String[] values) {
        NumberPicker wheel = new NumberPicker(context);
        // Blocks focus on the picker's inner text field, so taps do not open the soft keyboard for
        // editing.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextColor exists only from API 29 (Q); older devices keep the theme's
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(style.textColorCenter);
        }
        setValues(wheel, values);
        // Width 0 with weight 1 gives each wheel an equal share of the row.
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    protected void setValues(NumberPicker wheel, String[] values) {
        // The labels are cleared before the range changes and reset afterwards, so the array
        // length always matches the range; for example, three values give range 0..2. An empty
        // array still gets one blank row at 0, so the wheel always has a row.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(values.length - 1, 0));
        wheel.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        // Applied after the range, because changing min or max makes NumberPicker recompute its
        // own wrapping.
        wheel.setWrapSelectorWheel(style.cyclic);
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Called with the submit button when the user confirms.
     */
    protected abstract void onSubmit(View submitView);

    /**
     * Style setters shared by both pickers' builders.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        final Context context;
        String titleText = "";
        /**
         * Colours are ARGB ints: black text by default and a light grey divider.
         */
        int titleColor = 0xFF000000;
        int submitColor = 0xFF000000;
        int cancelColor = 0xFF000000;
        int dividerColor = 0xFFDDDDDD;
        int textColorCenter = 0xFF000000;
        /**
         * A resource id; 0 means none.
         */
        int titleBackground = 0;
        boolean titleBold = false;
        boolean cyclic = false;
        boolean isDialog = false;
        /**
         * Default true, so a touch outside the dialog dismisses it.
         */
        boolean outSideCancelable = true;

        protected Builder(Context context) {
            this.context = context;
        }

        public B setTitleText(String titleText) {
            // A null title is stored as an empty string.
            this.titleText = titleText == null ? "" : titleText;
            return (B) this;
        }

        public B setTitleColor(int color) {
            titleColor = color;
            return (B) this;
        }

        public B setSubmitColor(int color) {
            submitColor = color;
            return (B) this;
        }

        public B setCancelColor(int color) {
            cancelColor = color;
            return (B) this;
        }

        public B setDividerColor(int color) {
            dividerColor = color;
            return (B) this;
        }

        /**
         * NumberPicker draws every row in one colour, so only the centre colour is applied.
         */
        public B setTextColorOut(int color) {
            return (B) this;
        }

        public B setTextColorCenter(int color) {
            textColorCenter = color;
            return (B) this;
        }

        public B setTitleBackground(int resId) {
            titleBackground = resId;
            return (B) this;
        }

        public B setTitleTextBold(boolean bold) {
            titleBold = bold;
            return (B) this;
        }

        /**
         * Read by setValues each time a wheel is filled, so it applies to every wheel.
         */
        public B isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return (B) this;
        }

        public B isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return (B) this;
        }

        public B setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return (B) this;
        }
    }
}
