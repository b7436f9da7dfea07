/*
 * Binds each candidate position into a list row that shows its name and full address, with a check
 * mark visible only on the selected entry.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

public class MapSelectionAdapter extends RyBaseAdapter<PositionInfo, BaseViewHolder> {

    public MapSelectionAdapter(@Nullable ArrayList<PositionInfo> data) {
        super(R.layout.ry_main_item_map_selection, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PositionInfo item) {
        baseViewHolder.setText(R.id.ry_tv_address_name,item.getAddressName());
        baseViewHolder.setText(R.id.ry_tv_address_details,item.getAddress());

        // The check mark is hidden whenever isSelected is false, so a row rebound after the
        // selection changes drops a stale mark.
        baseViewHolder.setGone(R.id.ry_iv_selected,!item.isSelected());
    }
}
