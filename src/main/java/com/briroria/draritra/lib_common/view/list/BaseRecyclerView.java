/*
 * A RecyclerView that, whenever a RyBaseAdapter is set, binds that adapter back to this view after
 * the normal adapter setup.
 */
package com.briroria.draritra.lib_common.view.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter;

public class BaseRecyclerView extends RecyclerView {

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // Binding runs after super.setAdapter, so the view already holds the adapter when it runs.
        // Null and other adapter types skip this step.
        if (adapter != null && adapter instanceof RyBaseAdapter) {
            ((RyBaseAdapter) adapter).bindToRecyclerView(this);
        }
    }
}
