/*
 * Shows one wheel whose rows are String.valueOf of each item; setPicker replaces the list and
 * onSubmit reports the wheel's index. The builder's selection is stored at construction and
 * applied when the first list arrives, because until then the wheel has only a single blank row.
 */
package com.briroria.draritra.android.ry_common.picker_view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-wheel picker over a list of items (shown by toString); submit reports the chosen index.
 */
public class OptionPicker<T> extends BasePicker {
    private final OnOptionPickedListener listener;
    private final NumberPicker wheel;
    /**
     * Empty until setPicker is called; while it is empty, onSubmit reports nothing.
     */
    private List<T> items = new ArrayList<>();
    /**
     * The index to select when a list is set; each later setPicker updates it from the wheel
     * first.
     */
    private int selectOption;

    private OptionPicker(Builder<T> builder) {
        super(builder);
        listener = builder.listener;
        wheel = addWheel(new String[0]);
        // The wheel has a single row here, so this value is clamped to 0 whatever the builder
        // held; the real selection is applied in setPicker.
        wheel.setValue(builder.selectOption);
        selectOption = builder.selectOption;
    }

    public void setPicker(List<T> items) {
        // The wheel's position replaces the stored selection only after a first list has been
        // shown, so the first call uses the builder's value.
        if (!this.items.isEmpty()) {
            selectOption = wheel.getValue();
        }
        // The caller's list is kept as given, and null becomes an empty list.
        this.items = items == null ? new ArrayList<>() : items;
        String[] values = new String[this.items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(this.items.get(i));
        }
        // Clamped to the new last index: a selection of 5 over three items gives 2, and an empty
        // list gives 0.
        int selected = Math.min(selectOption, Math.max(values.length - 1, 0));
        setValues(wheel, values);
        wheel.setValue(selected);
    }

    @Override
    protected void onSubmit(View submitView) {
        // With no items the wheel shows only a blank row, so nothing is reported.
        if (listener != null && !items.isEmpty()) {
            listener.onOptionPicked(wheel.getValue(), -1, -1, submitView);
        }
    }

    /**
     * option2 and option3 are -1: this picker has one wheel.
     */
    public interface OnOptionPickedListener {
        void onOptionPicked(int option1, int option2, int option3, View clickView);
    }

    public static class Builder<T> extends BasePicker.Builder<Builder<T>> {
        private final OnOptionPickedListener listener;
        private int selectOption = 0;

        public Builder(Context context, OnOptionPickedListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder<T> setSelectOptions(int option) {
            selectOption = option;
            return this;
        }

        public OptionPicker<T> build() {
            return new OptionPicker<>(this);
        }
    }
}
