/*
 * Works from the same list positions as the adapter: getItemOffsets opens a gap of titleHeight
 * above each item that starts a group of equal index tags, onDraw paints the header into that gap,
 * and onDrawOver paints the tag of the topmost visible item over the list's top edge. The list is
 * read on every call, so setData must be given any list that replaces it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common.index_bar.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draritra.taxi.ry_a_taxidriver_new.show.common.index_bar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Draws the index letter as a header above the first item of each letter group of an indexed
 * list, and keeps the current group's header pinned at the top while scrolling.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends BaseIndexPinyinBean> data;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int titleHeight = 60;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> data) {
        this.data = data;
        bgPaint.setColor(Color.LTGRAY);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(30);
    }

    public void setData(List<? extends BaseIndexPinyinBean> data) {
        this.data = data;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public void setTitleBgColor(int color) {
        bgPaint.setColor(color);
    }

    public void setTitleFontSize(int size) {
        textPaint.setTextSize(size);
    }

    public void setTitleFontColor(int color) {
        textPaint.setColor(color);
    }

    private String tagAt(int position) {
        // Out-of-range positions, such as the -1 RecyclerView gives for a view no longer in the
        // adapter, yield null and so no header.
        return position >= 0 && position < data.size() ? data.get(position).getBaseIndexTag() : null;
    }

    private boolean startsGroup(int position) {
        String tag = tagAt(position);
        // Example: tags A, A, B start groups at positions 0 and 2; an item with a null tag never
        // gets a header.
        return tag != null && (position == 0 || !tag.equals(tagAt(position - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, startsGroup(parent.getChildAdapterPosition(view)) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                // The gap reserved in getItemOffsets lies directly above the child, so the header
                // starts titleHeight above its top.
                drawTitle(c, parent, child.getTop() - titleHeight, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        String tag = tagAt(parent.getChildAdapterPosition(parent.getChildAt(0)));
        if (tag != null) {
            // Drawn after the items, so it covers whatever has scrolled up to the top padding.
            drawTitle(c, parent, parent.getPaddingTop(), tag);
        }
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, bgPaint);
        // Centres the text vertically: ascent is negative, so with titleHeight 60, ascent -28 and
        // descent 7 the baseline is top + 30 + 10.5.
        float baseline = top + titleHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        c.drawText(tag, parent.getPaddingLeft() + 30, baseline, textPaint);
    }
}
