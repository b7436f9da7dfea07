package com.briroria.draritra.lib_common.view.list.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Base of the app's list adapters: a BRVAH BaseQuickAdapter with one item layout. convert is
 * declared here again so that Kotlin subclasses may take the item as nullable.
 */
public abstract class RyBaseAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public RyBaseAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected abstract void convert(@NonNull VH holder, T item);

    /**
     * Called when the adapter is set on a BaseRecyclerView: gives the view a vertical list layout
     * when it has none.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }
}
