package com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * Marks text that must be drawn without an underline, e.g. a link whose colour alone shows it.
 */
public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
