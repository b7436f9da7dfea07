package com.draritra.taxi.ry_a_taxidriver_new.show.common.flow_layout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout from a list of items, and the positions that start
 * out selected.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private final Set<Integer> selected = new HashSet<>();
    private Runnable onChanged;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * The view of the tag at position, inflated against parent without attaching it.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Selects exactly these positions; the layout showing this adapter is redrawn.
     */
    public void setSelectedList(Set<Integer> positions) {
        selected.clear();
        if (positions != null) {
            selected.addAll(positions);
        }
        if (onChanged != null) {
            onChanged.run();
        }
    }

    Set<Integer> getPreSelected() {
        return selected;
    }

    void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }
}
