/*
 * Binds CarBindingView's six layout fields by view id, after the superclass constructor binds the
 * views it handles. Utils.findRequiredViewAsType throws if a view is missing or has the wrong
 * type, and names the quoted field in its message.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.refresh_layout.RyRefreshLayout;
import com.briroria.ruyuetripdriver.R;

public class CarBindingView_ViewBinding extends TitleView_ViewBinding {

    @UiThread
    public CarBindingView_ViewBinding(CarBindingView target, View source) {
        // The parent binding runs first, so the title-bar views are set before this class's
        // fields.
        super(target, source);

        // Each id must exist in the inflated layout with the given class. Otherwise binding fails
        // here instead of later at a null field.
        target.mRyRvList = Utils.findRequiredViewAsType(source, R.id.ry_rv_list, "field 'mRyRvList'", RecyclerView.class);
        target.mRyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ry_refresh_layout, "field 'mRyRefreshLayout'", RyRefreshLayout.class);
        target.mRyBtnBinding = Utils.findRequiredViewAsType(source, R.id.ry_btn_binding, "field 'mRyBtnBinding'", Button.class);
        target.mRyBtnBindingCount = Utils.findRequiredViewAsType(source, R.id.ry_btn_binding_count, "field 'mRyBtnBindingCount'", Button.class);
        target.mRyEdtSearch = Utils.findRequiredViewAsType(source, R.id.ry_edt_search, "field 'mRyEdtSearch'", EditText.class);
        target.mRyBtnSearch = Utils.findRequiredViewAsType(source, R.id.ry_btn_search, "field 'mRyBtnSearch'", Button.class);
    }
}
