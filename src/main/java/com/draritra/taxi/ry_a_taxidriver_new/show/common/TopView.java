/*
 * Provides a toolbar whose content comes from one inflated layout. It has a title, left and right
 * text and icon slots, and two extra text views that callers reach through getters. The whole bar
 * starts hidden and becomes visible only when setTitle or setTitleImage is called; the other
 * setters show or style their own child without revealing the bar. Views are looked up in the
 * constructor, so each setter relies on that layout supplying the ids it uses.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.briroria.ruyuetripdriver.R;

public class TopView extends Toolbar {

    private TextView leftTv;
    private TextView titleTv;
    private TextView rightTv;
    private TextView scanCodeTv;
    private TextView unlockRecordTv;

    private ImageView leftIv;
    private ImageView rightIv;

    /**
     * inflate with attachToRoot true returns its root argument, so this refers to the TopView
     * itself. Hiding it or setting its background affects the whole bar.
     */
    private View rootView;

    /**
     * Kept for resource lookups in setDefaultStyle.
     */
    private Context context;

    public void hideRoot() {
        rootView.setVisibility(GONE);
    }

    /**
     * Applies a preset look: a color resource as the background, a title color, and a back icon
     * from the drawables. The left icon also becomes visible through setleftIvResource.
     */
    public void setDefaultStyle() {
        setBgDrawable(R.color.ry_color_ffffff_ff);
        setTitleColor(context.getResources().getColor(R.color.ry_color_333333_ff));
        setleftIvResource(R.drawable.ry_ic_back_black);
    }

    public TextView getTvScanCode() {
        return scanCodeTv;
    }

    public TextView getTvUnlockRecord() {
        return unlockRecordTv;
    }

    public void setBgDrawable(int bgDrawable) {
        rootView.setBackgroundResource(bgDrawable);
    }

    public void setLeftIvListener(OnClickListener listener) {
        leftIv.setOnClickListener(listener);
    }

    public void setLeftIvVisible(boolean show) {
        if (show) {
            leftIv.setVisibility(VISIBLE);
        } else {
            leftIv.setVisibility(GONE);
        }
    }

    public void setLeftTvColor(int color) {
        leftTv.setTextColor(color);
    }

    public void setLeftTvListener(OnClickListener listener) {
        leftTv.setOnClickListener(listener);
    }

    /**
     * Setting text also shows the view, so no separate setLeftTvVisible(true) call is needed.
     */
    public void setLeftTvText(String text) {
        leftTv.setVisibility(VISIBLE);
        leftTv.setText(text);
    }

    public void setLeftTvVisible(boolean show) {
        if (show) {
            leftTv.setVisibility(VISIBLE);
        } else {
            leftTv.setVisibility(GONE);
        }
    }

    public void setRightIvListener(OnClickListener listener) {
        rightIv.setOnClickListener(listener);
    }

    /**
     * As with the text setters, assigning an image makes the icon visible.
     */
    public void setRightIvResource(int rightImage) {
        rightIv.setVisibility(VISIBLE);
        rightIv.setImageResource(rightImage);
    }

    public void setRightIvVisible(boolean show) {
        if (show) {
            rightIv.setVisibility(VISIBLE);
        } else {
            rightIv.setVisibility(GONE);
        }
    }

    public void setRightTvColor(int color) {
        rightTv.setTextColor(color);
    }

    public void setRightTvListener(OnClickListener listener) {
        rightTv.setOnClickListener(listener);
    }

    public void setRightTvText(String text) {
        rightTv.setVisibility(VISIBLE);
        rightTv.setText(text);
    }

    public void setRightTvVisible(boolean show) {
        if (show) {
            rightTv.setVisibility(VISIBLE);
        } else {
            rightTv.setVisibility(GONE);
        }
    }

    /**
     * Revealing the bar here is what makes a configured TopView appear, since the constructor
     * leaves it gone.
     */
    public void setTitle(String title) {
        rootView.setVisibility(VISIBLE);
        titleTv.setText(title);
    }

    public void setTitleColor(int color) {
        titleTv.setTextColor(color);
    }

    public void setTitleImage(int resId) {
        rootView.setVisibility(VISIBLE);
        // A resId of 0 or less clears the title background instead of loading a resource.
        if (resId > 0) {
            titleTv.setBackgroundResource(resId);
        } else {
            titleTv.setBackgroundDrawable(null);
        }
    }

    public void setTitleListener(OnClickListener listener) {
        titleTv.setOnClickListener(listener);
    }

    public void setleftIvResource(int leftImage) {
        leftIv.setVisibility(VISIBLE);
        leftIv.setImageResource(leftImage);
    }

    /**
     * Narrows Toolbar's CharSequence return type and reads the custom title view, not the
     * Toolbar's own title.
     */
    @Override
    public String getTitle() {
        return titleTv.getText().toString();
    }

    public TopView(Context context) {
        this(context, null);
    }

    public TopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Must come before the findViewById calls, which search the children this inflation adds.
        rootView = LayoutInflater.from(context).inflate(R.layout.ry_top_view, this, true);
        rootView.setVisibility(GONE);
        // Default background, replaced later by setBgDrawable or setDefaultStyle.
        setBgDrawable(R.drawable.ry_shape_top_view_bg);
        titleTv = findViewById(R.id.ry_top_view_tv_title);
        leftIv = findViewById(R.id.ry_top_view_iv_left);
        rightIv = findViewById(R.id.ry_top_view_iv_right);
        rightTv = findViewById(R.id.ry_top_view_tv_right);
        leftTv = findViewById(R.id.ry_top_view_tv_left);

        scanCodeTv = findViewById(R.id.ry_top_view_tv_scan_code);
        unlockRecordTv = findViewById(R.id.ry_top_view_tv_unlock_record);
    }
}
