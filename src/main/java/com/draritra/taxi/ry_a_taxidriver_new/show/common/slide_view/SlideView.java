package com.draritra.taxi.ry_a_taxidriver_new.show.common.slide_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A "slide to confirm" bar: the driver drags the thumb across a hint text; letting go near the
 * end reports the slide as complete, anywhere else springs back. It can also show a one-price
 * amount at its end.
 */
public class SlideView extends FrameLayout {
    private final SeekBar slider;
    private final TextView textView;
    private final TextView priceView;
    private OnSlideCompleteListener listener;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        priceView = new TextView(context);
        priceView.setTextColor(Color.WHITE);
        priceView.setVisibility(GONE);
        slider = new SeekBar(context);
        slider.setMax(100);
        slider.setProgressDrawable(new ColorDrawable(Color.TRANSPARENT));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(priceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The hint fades as the thumb moves over it.
                textView.setAlpha(1f - progress / (float) seekBar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                boolean complete = seekBar.getProgress() >= seekBar.getMax() * 0.9f;
                seekBar.setProgress(0);
                if (complete && listener != null) {
                    listener.onSlideComplete(SlideView.this);
                }
            }
        });
    }

    public SeekBar getSlider() {
        return slider;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * The hint's size in sp.
     */
    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    /**
     * Shows the order's one-price amount (in yuan) at the end of the bar.
     */
    public void setOnePrice(String price) {
        priceView.setText("一口价 ¥" + price);
        priceView.setVisibility(VISIBLE);
    }

    public void setOnSlideCompleteListener(OnSlideCompleteListener listener) {
        this.listener = listener;
    }

    public interface OnSlideCompleteListener {
        void onSlideComplete(SlideView slideView);
    }
}
