/*
 * Caps a RecyclerView's measured height at a size read from its layout attributes, while shorter
 * lists still shrink to their content. A cap of zero or less leaves measuring unchanged.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;

public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    /**
     * Skips attribute reading, so maxHeight stays 0 and no cap applies.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    /**
     * Reads index 0 of the MaxHeightRecyclerView styleable; when the attribute is absent, the
     * current value of 0 is kept.
     */
    private void applyAttributes(Context context, AttributeSet attributeSet) {
        //读取属性集
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightRecyclerView);
        //获得最大高度
        maxHeight = typedArray.getLayoutDimension(0, maxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        //重新计算控件的高度高度
        if (maxHeight > 0) {
            // Replaces the parent's spec with AT_MOST maxHeight, without consulting the parent's
            // own mode or size. For example, a 600 px cap measures a 900 px list as 600 px, and a
            // 300 px list stays at 300 px.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
