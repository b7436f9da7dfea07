/*
 * Presents a list of strings as a full-width bottom sheet, reports the tapped row's index to a
 * listener, then closes. The constructor measures the screen, builds the list and adapter, and
 * only then sizes the window, because the height rule depends on the item count.
 * setOnItemSelectListener may be called any time before a tap, and showDialog restarts the dialog
 * if it is already visible.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

public class OptionDialog extends Dialog {

    private RecyclerView recyclerView;

    private OptionAdapter adapter;

    private OnItemSelectListener listener;

    /**
     * Display height in pixels, read once in the constructor; it stays 0 if no window was
     * available.
     */
    private int screenHeight;

    public OptionDialog(Context context, ArrayList<String> options) {
        super(context, R.style.ry_dialog_style);

        // The metrics are taken before setContentView and are used only by setupWindow.
        DisplayMetrics dm = new DisplayMetrics();
        if (!NullPointUtils.isEmpty(getWindow())) {
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        screenHeight = dm.heightPixels;

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.ry_dialog_selector);

        recyclerView = findViewById(R.id.ry_rv_option);
        recyclerView.setLayoutManager(new RyLinearLayoutManager(context));

        adapter = new OptionAdapter(options);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, a tap just closes the dialog.
                if (!NullPointUtils.isEmpty(listener)) {
                    listener.onItemClick(position);
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        // Must follow adapter creation, because setupWindow reads the adapter's item count.
        setupWindow();
    }

    private void setupWindow() {
        // 设置窗口属性
        Window window = getWindow();
        if (!NullPointUtils.isEmpty(window)) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Five or more options get a fixed height of 40% of the screen, so 1920 px gives 768
            // px; fewer options wrap their content.
            if (adapter.getItemCount() >= 5) {
                params.height = (int) ((double) screenHeight * 0.4);
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            params.alpha = 1f;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.ry_dialog_bottom_anim);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void showDialog() {
        if (isShowing()) {
            dismiss();
        }

        show();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Binds each string to the text view of one row layout; rows follow the order of the list
     * passed in.
     */
    private class OptionAdapter extends RyBaseAdapter<String, BaseViewHolder> {

        private OptionAdapter(ArrayList<String> data) {
            super(R.layout.ry_dialog_selector_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.ry_tv_option, item);
        }
    }

    public interface OnItemSelectListener {

        /**
         * Receives the zero-based adapter position of the tapped row.
         */
        void onItemClick(int pos);
    }
}
