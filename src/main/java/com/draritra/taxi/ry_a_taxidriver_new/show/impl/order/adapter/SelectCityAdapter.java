/*
 * Lists CityInfo entries for choosing a city. Each row shows only the city name, set afresh from
 * the item on every bind.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.info.CityInfo;
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

/**
 * desc : 选择城市适配器
 */
public class SelectCityAdapter extends RyBaseAdapter<CityInfo, BaseViewHolder> {
    public SelectCityAdapter(ArrayList<CityInfo> data) {
        super(R.layout.ry_item_select_city, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CityInfo info) {
        holder.setText(R.id.ry_tv_city_name, info.getCityName());
    }
}
