/*
 * Shows a TagAdapter's views as tags and keeps its own set of selected positions. setAdapter
 * registers rebuild with the adapter, so setAdapter and each setSelectedList call recreate every
 * tag view and reset the selection to the adapter's preselected positions, dropping earlier taps.
 * Between rebuilds, taps change the set through onTagTapped.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common.flow_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout whose children come from a TagAdapter; a tap toggles a tag's selection (shown as
 * the view's selected state) up to a maximum count, unless the layout is disabled.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new HashSet<>();
    private int maxSelectCount = -1;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /**
     * At most count tags can be selected; -1 means no limit.
     */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnChanged(this::rebuild);
        rebuild();
    }

    /**
     * The selected positions, in no order.
     */
    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the layout's selection through it.
        return new HashSet<>(selected);
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        selected.clear();
        TagAdapter<Object> a = (TagAdapter<Object>) adapter;
        for (int i = 0; i < a.getCount(); i++) {
            View view = a.getView(this, i, a.getItem(i));
            final int position = i;
            if (a.getPreSelected().contains(i)) {
                selected.add(i);
                view.setSelected(true);
            }
            view.setOnClickListener(v -> onTagTapped(v, position));
            addView(view);
        }
    }

    private void onTagTapped(View view, int position) {
        if (!isEnabled()) {
            return;
        }
        // A tap on a selected tag always deselects it; an unselected one is added only while under
        // the limit. Example: with a limit of 2 and two tags selected, a third tap changes
        // nothing, and a limit of 0 blocks every selection.
        if (selected.remove(position)) {
            view.setSelected(false);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            selected.add(position);
            view.setSelected(true);
        }
        // The listener hears every tap on an enabled layout, even one that left the selection
        // unchanged.
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, position, this);
        }
    }
}
