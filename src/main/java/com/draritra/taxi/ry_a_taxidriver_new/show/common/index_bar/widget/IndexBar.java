/*
 * Works with DataHelper to index a list: setSourceData gives each item a letter and sorts the list
 * in place, and with needRealIndex set it also replaces the bar's letters with the distinct
 * letters found, so setNeedRealIndex must be called first. onDraw splits the height inside the
 * padding into one slot per letter, and onTouchEvent maps the touch to a slot, shows that letter
 * in the hint view and scrolls the layout manager to the first item carrying it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common.index_bar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.draritra.taxi.ry_a_taxidriver_new.show.common.index_bar.bean.BaseIndexPinyinBean;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The A-Z side bar of an indexed list: touching a letter shows it in the hint view and scrolls
 * the list to the first item with that letter. With the real index on, only the letters present
 * in the data are shown.
 */
public class IndexBar extends View {
    private static final List<String> ALL_INDEXES = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
    private final DataHelper dataHelper = new DataHelper();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> indexes = ALL_INDEXES;
    private List<? extends BaseIndexPinyinBean> sourceData = new ArrayList<>();
    private boolean needRealIndex;
    private TextView hintTextView;
    private LinearLayoutManager layoutManager;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public DataHelper getDataHelper() {
        return dataHelper;
    }

    /**
     * The list shown beside the bar; it is sorted here, so it must be the list the adapter shows.
     */
    public void setSourceData(List<? extends BaseIndexPinyinBean> data) {
        sourceData = data;
        dataHelper.sortSourceData(data);
        if (needRealIndex) {
            indexes = dataHelper.getIndexes(data);
        }
        invalidate();
    }

    public void setHintTextView(TextView hintTextView) {
        this.hintTextView = hintTextView;
    }

    public void setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexes.isEmpty()) {
            return;
        }
        // Example: 540 px with no padding and all 27 letters gives 20 px slots, so the text size
        // is 16 px unless the bar is narrower than 20 px.
        float slot = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
        paint.setTextSize(Math.min(slot * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < indexes.size(); i++) {
            float y = getPaddingTop() + slot * i + slot / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Up or cancel ends the gesture by hiding the hint; returning true on every event keeps
        // the bar receiving the whole gesture.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (hintTextView != null) {
                hintTextView.setVisibility(GONE);
            }
            return true;
        }
        if (indexes.isEmpty()) {
            return true;
        }
        float slot = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
        // A touch above or below the letters is clamped to the first or last slot; with 20 px
        // slots and no padding, y = 105 gives slot 5, which is F in the full list.
        int i = Math.max(0, Math.min(indexes.size() - 1, (int) ((event.getY() - getPaddingTop()) / slot)));
        String index = indexes.get(i);
        if (hintTextView != null) {
            hintTextView.setText(index);
            hintTextView.setVisibility(VISIBLE);
        }
        // The list is sorted, so the first match is the head of its group; a letter with no item,
        // possible when the full alphabet is shown, scrolls nothing.
        for (int p = 0; p < sourceData.size(); p++) {
            if (index.equals(sourceData.get(p).getBaseIndexTag())) {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(p, 0);
                }
                break;
            }
        }
        return true;
    }

    /**
     * Gives each item its index letter (the first letter of its target, or of the pinyin of its
     * first Chinese character) and sorts the list by letter, then by target, with # last.
     */
    public static class DataHelper {
        /** The first characters of each pinyin initial in the Chinese collation order. */
        private static final String BOUNDARIES = "阿八嚓哒妸发旮哈讥咔垃痳拏噢妑七呥扨它穵夕丫帀";
        private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
        /** ICU's collator where the platform has it (API 24+); below that java.text's is ICU-backed. */
        private final Comparator<Object> collator = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? android.icu.text.Collator.getInstance(Locale.CHINA) : Collator.getInstance(Locale.CHINA);

        /**
         * Example: targets 9a, bob and Ann get #, B and A and sort as Ann, bob, 9a. A null target
         * gets # and is compared as the text null.
         */
        public <T extends BaseIndexPinyinBean> void sortSourceData(List<T> data) {
            for (T item : data) {
                item.setBaseIndexTag(letterOf(item.getTarget()));
            }
            Collections.sort(data, (a, b) -> {
                boolean aOther = "#".equals(a.getBaseIndexTag());
                // As strings # sorts before A, so without this step the # group would come first;
                // here it goes after every lettered item.
                if (aOther != "#".equals(b.getBaseIndexTag())) {
                    return aOther ? 1 : -1;
                }
                int byTag = a.getBaseIndexTag().compareTo(b.getBaseIndexTag());
                return byTag != 0 ? byTag : collator.compare(String.valueOf(a.getTarget()), String.valueOf(b.getTarget()));
            });
        }

        /**
         * Distinct tags in list order; run after sortSourceData this gives the letters present in
         * A-Z order, then #.
         */
        List<String> getIndexes(List<? extends BaseIndexPinyinBean> data) {
            List<String> result = new ArrayList<>();
            for (BaseIndexPinyinBean item : data) {
                if (!result.contains(item.getBaseIndexTag())) {
                    result.add(item.getBaseIndexTag());
                }
            }
            return result;
        }

        private String letterOf(String text) {
            if (text == null || text.isEmpty()) {
                return "#";
            }
            char c = text.charAt(0);
            // ASCII letters map to their upper case; digits, symbols and other ASCII give #.
            if (c < 128) {
                char upper = Character.toUpperCase(c);
                return upper >= 'A' && upper <= 'Z' ? String.valueOf(upper) : "#";
            }
            String s = String.valueOf(c);
            // Scans the boundaries from the last down and takes the letter at the same index as
            // the first boundary the character collates at or after; LETTERS and BOUNDARIES are
            // both 23 long and pair by index, so no Chinese character gets I, U or V.
            for (int i = BOUNDARIES.length() - 1; i >= 0; i--) {
                if (collator.compare(s, String.valueOf(BOUNDARIES.charAt(i))) >= 0) {
                    return String.valueOf(LETTERS.charAt(i));
                }
            }
            // A character collating before the first boundary gets #.
            return "#";
        }
    }
}
