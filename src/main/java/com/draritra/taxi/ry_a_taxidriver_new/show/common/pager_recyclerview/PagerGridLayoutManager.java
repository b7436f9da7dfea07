/*
 * All paging rests on one number, offsetX: scrollHorizontallyBy clamps a drag into it and then
 * rebuilds the whole layout through onLayoutChildren, which places only the cells overlapping the
 * visible width. When scrolling stops, onScrollStateChanged rounds offsetX to the nearest page and
 * smooth-scrolls there through the RecyclerView captured in onAttachedToWindow. The next idle
 * state finds the offset on a page edge and reports onPageSelected. During a drag, dragPage tracks
 * the nearest page for onPageChanged, while currentPage tracks the last settled page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common.pager_recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays a list out as horizontal pages of rows x columns cells (row by row within a page); the
 * list scrolls sideways and settles on a whole page, telling the listener which page shows.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    private final int rows;
    private final int columns;
    /**
     * Horizontal scroll distance in pixels from the left edge of page 0, kept between 0 and (pages
     * - 1) * pageWidth.
     */
    private int offsetX;
    private int currentPage;
    /**
     * Both page fields start at 0, so landing on page 0 at first is never reported to the
     * listener.
     */
    private int dragPage;
    private RecyclerView recyclerView;
    private PageListener pageListener;

    /**
     * orientation 0 is horizontal, the only paging direction laid out.
     */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public int getTotalPageCount() {
        int onePage = rows * columns;
        // Ceiling division: 2 rows x 4 columns gives 8 cells per page, so 17 items need (17 + 7) /
        // 8 = 3 pages; no items gives 0 pages.
        return (getItemCount() + onePage - 1) / onePage;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Needed by onScrollStateChanged to start the snap scroll; while this is null, scrolling
        // stops wherever it ends.
        recyclerView = view;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each pass rebuilds the visible cells from scratch, which is how scrollHorizontallyBy
        // moves them.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            offsetX = 0;
            return;
        }
        // Pulls the offset back when the data shrank: with 1000 px pages and offsetX 2000,
        // dropping to one page resets it to 0.
        offsetX = Math.min(offsetX, Math.max(0, (getTotalPageCount() - 1) * pageWidth()));
        int cellWidth = pageWidth() / columns;
        int cellHeight = 0;
        int onePage = rows * columns;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / onePage;
            // For a 2x4 grid with 1000 px pages (cellWidth 250), item 13 is on page 1 at cell 5
            // and column 1, so left = paddingLeft + 1000 + 250 - offsetX.
            int left = getPaddingLeft() + page * pageWidth() + (i % onePage % columns) * cellWidth - offsetX;
            // Cells lying wholly left or right of the view are neither bound nor added.
            if (left + cellWidth <= 0 || left >= getWidth()) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            // Using getWidth() - cellWidth as the used width leaves the child about one cell of
            // width to measure in.
            measureChildWithMargins(child, getWidth() - cellWidth, 0);
            // The row height is the tallest child measured so far in this pass, counted across
            // every visible page, so later rows use that running maximum.
            cellHeight = Math.max(cellHeight, getDecoratedMeasuredHeight(child));
            int top = getPaddingTop() + (i % onePage / columns) * cellHeight;
            layoutDecorated(child, left, top, left + cellWidth, top + getDecoratedMeasuredHeight(child));
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, (getTotalPageCount() - 1) * pageWidth());
        // With offsetX 900, a 2000 px maximum and dx 1500, only 1100 is consumed; the shortfall
        // tells RecyclerView the edge was hit.
        int consumed = Math.max(-offsetX, Math.min(dx, max - offsetX));
        offsetX += consumed;
        onLayoutChildren(recycler, state);
        // Rounds to the closest page: offsetX 1400 of 1000 gives page 1, and 1500 gives page 2.
        int nearest = pageWidth() == 0 ? 0 : Math.round(offsetX / (float) pageWidth());
        if (nearest != dragPage) {
            dragPage = nearest;
            if (pageListener != null) {
                pageListener.onPageChanged(nearest);
            }
        }
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || pageWidth() == 0) {
            return;
        }
        int page = Math.round(offsetX / (float) pageWidth());
        int target = page * pageWidth();
        if (target != offsetX && recyclerView != null) {
            // This snap scroll runs through scrollHorizontallyBy; when it ends, idle arrives again
            // with target equal to offsetX, and the else branch reports the page.
            recyclerView.smoothScrollBy(target - offsetX, 0);
        } else if (page != currentPage) {
            currentPage = page;
            if (pageListener != null) {
                pageListener.onPageSelected(getTotalPageCount(), page);
            }
        }
    }

    /**
     * onPageChanged: the page nearest to view changed during a drag; onPageSelected: the list
     * settled on currentPage of totalPage.
     */
    public abstract static class PageListener {
        public abstract void onPageSelected(int totalPage, int currentPage);

        public abstract void onPageChanged(int selectedPage);
    }
}
