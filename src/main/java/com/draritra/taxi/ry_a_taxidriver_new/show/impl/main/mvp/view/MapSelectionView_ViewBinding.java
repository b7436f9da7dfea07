/*
 * Binds MapSelectionView's seven layout fields by view id, and does no other binding.
 * Utils.findRequiredViewAsType throws if any id is missing from the layout or has the wrong view
 * type, and puts the quoted field name in the message.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.ruyuetripdriver.R;

public class MapSelectionView_ViewBinding implements Unbinder {

    @UiThread
    public MapSelectionView_ViewBinding(MapSelectionView target, View source) {
        // Each field is found in the source view and cast to its declared class. Order does not
        // matter, because each lookup stands alone.
        target.mRyIvLocation = Utils.findRequiredViewAsType(source, R.id.ry_iv_location, "field 'mRyIvLocation'", ImageView.class);
        target.mRyTvEnsure = Utils.findRequiredViewAsType(source, R.id.ry_tv_ensure, "field 'mRyTvEnsure'", TextView.class);
        target.mRyTvCancel = Utils.findRequiredViewAsType(source, R.id.ry_tv_cancel, "field 'mRyTvCancel'", TextView.class);
        target.mRyTvSearchCancel = Utils.findRequiredViewAsType(source, R.id.ry_tv_search_cancel, "field 'mRyTvSearchCancel'", TextView.class);
        target.mRyEdtSearch = Utils.findRequiredViewAsType(source, R.id.ry_edt_search, "field 'mRyEdtSearch'", EditText.class);
        target.mRyRvAddress = Utils.findRequiredViewAsType(source, R.id.ry_rv_address, "field 'mRyRvAddress'", RecyclerView.class);
        target.mRyLlBottom = Utils.findRequiredViewAsType(source, R.id.ry_ll_bottom, "field 'mRyLlBottom'", LinearLayout.class);
    }

    /**
     * Does nothing, so the fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
