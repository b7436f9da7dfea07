/*
 * Copies the list and refresh layout from an inflated view into a DoingOrderView's fields when
 * constructed. unbind leaves those fields set.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.mvp.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.show.common.refresh_layout.RyRefreshLayout;
import com.briroria.ruyuetripdriver.R;

public class DoingOrderView_ViewBinding implements Unbinder {

    @UiThread
    public DoingOrderView_ViewBinding(DoingOrderView target, View source) {
        target.mRyRvList = Utils.findRequiredViewAsType(source, R.id.ry_rv_list, "field 'mRyRvList'", RecyclerView.class);
        target.mRyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ry_refresh_layout, "field 'mRyRefreshLayout'", RyRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Nothing is held by this binding.
    }
}
