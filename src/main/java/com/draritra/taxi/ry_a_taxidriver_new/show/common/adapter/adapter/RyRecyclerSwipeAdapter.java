package com.draritra.taxi.ry_a_taxidriver_new.show.common.adapter.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A list adapter whose rows swipe open (see RySwipeLayout); only one row stays open at a time.
 * Subclasses bind each row with swipeHelper.bind(itemView, position) and name the row's swipe
 * layout in getSwipeViewId.
 */
public abstract class RyRecyclerSwipeAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    protected final SwipeHelper swipeHelper = new SwipeHelper();

    public RyRecyclerSwipeAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * The id of the SwipeLayout in the row at position.
     */
    public abstract int getSwipeViewId(int position);

    /**
     * Closes a row when it is bound again (rows are recycled) and closes the open row when
     * another one starts to open.
     */
    public class SwipeHelper {
        private final Set<SwipeLayout> watched = Collections.newSetFromMap(new WeakHashMap<>());
        private SwipeLayout openLayout;

        public void bind(View itemView, int position) {
            SwipeLayout layout = itemView.findViewById(getSwipeViewId(position));
            if (layout == null) {
                return;
            }
            if (openLayout == layout) {
                openLayout = null;
            }
            layout.close(false);
            if (watched.add(layout)) {
                layout.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout swiped) {
                        if (openLayout != null && openLayout != swiped) {
                            openLayout.close();
                        }
                        openLayout = swiped;
                    }

                    @Override
                    public void onClose(SwipeLayout closed) {
                        if (openLayout == closed) {
                            openLayout = null;
                        }
                    }
                });
            }
        }
    }
}
