/*
 * Binds a list of MenuItemInfo entries to rows inflated from the ry_outside_item_home_menu layout,
 * with one icon and one label per row.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.MenuItemInfo;
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

public class HomeMenuAdapter extends RyBaseAdapter<MenuItemInfo, BaseViewHolder> {

    public HomeMenuAdapter(ArrayList<MenuItemInfo> data) {
        super(R.layout.ry_outside_item_home_menu, data);
    }

    /**
     * Runs for each row as it is bound. The icon comes from getDrawableId and the text from
     * getItemName.
     */
    @Override
    protected void convert(BaseViewHolder helper, MenuItemInfo item) {
        helper.setImageResource(R.id.ry_iv_menu_img, item.getDrawableId());
        helper.setText(R.id.ry_tv_menu_text, item.getItemName());
    }
}
