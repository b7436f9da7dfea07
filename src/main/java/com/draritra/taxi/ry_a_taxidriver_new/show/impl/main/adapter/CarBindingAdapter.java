/*
 * Binds each vehicle from the car list response into a selectable list row. convert first styles
 * the row by bound state, then loads the car photo or a default image and fills the plate, type
 * and brand text. Last, it decides from the vehicle type, bound state and selected flag which
 * optional rows and whether the check mark are visible.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response.CarListResponse;
import com.briroria.draritra.coach.client.lib_img.IImageLoader;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

public class CarBindingAdapter extends RyBaseAdapter<CarListResponse,BaseViewHolder> {

    public CarBindingAdapter(@Nullable ArrayList<CarListResponse> data) {
        super(R.layout.ry_main_item_car_binding, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CarListResponse item) {
        //是否已绑定
        if (item.getBoundState() == 1) {
            // A bound state of exactly 1 gets light text on the bound background, shows the bound
            // icon, and writes the driver name and certificate in full-width parentheses; every
            // other value takes the branch below.
            baseViewHolder.setTextColorRes(R.id.ry_tv_plate_no,R.color.ry_color_ffffff_ff);
            baseViewHolder.setTextColorRes(R.id.ry_tv_cat_type,R.color.ry_color_eaeaea_ff);
            baseViewHolder.setTextColorRes(R.id.ry_tv_brand,R.color.ry_color_eaeaea_ff);
            baseViewHolder.setTextColorRes(R.id.ry_tv_binding_info,R.color.ry_color_eaeaea_ff);
            baseViewHolder.setGone(R.id.ry_iv_bound,false);
            baseViewHolder.setBackgroundResource(R.id.ry_rl_bg,R.drawable.ry_main_car_binding_item_bound_bg);
            baseViewHolder.setText(R.id.ry_tv_binding_info,item.getBoundDriverName()+"（"+item.getBoundCertificate()+"）");


        } else {
            // This branch resets every property the bound branch sets, because reused holders
            // would otherwise keep a previous bound row's colours, icon and text.
            baseViewHolder.setTextColorRes(R.id.ry_tv_plate_no,R.color.ry_color_333333_ff);
            baseViewHolder.setTextColorRes(R.id.ry_tv_cat_type,R.color.ry_color_666666_ff);
            baseViewHolder.setTextColorRes(R.id.ry_tv_brand,R.color.ry_color_666666_ff);
            baseViewHolder.setTextColorRes(R.id.ry_tv_binding_info,R.color.ry_color_666666_ff);
            baseViewHolder.setGone(R.id.ry_iv_bound,true);
            baseViewHolder.setBackgroundResource(R.id.ry_rl_bg,R.drawable.ry_main_car_binding_item_bg);
            baseViewHolder.setText(R.id.ry_tv_binding_info,"");

        }

        //车辆图片
        if (!NullPointUtils.isEmpty(item.getPhoto())){
            getImageLoader().with()
                .setPlaceHolder(R.drawable.ry_main_default_choose_car)
                .setErrorHolder(R.drawable.ry_main_default_choose_car)
                .load(item.getPhoto()).into((ImageView) baseViewHolder.getView(R.id.ry_iv_car));
        }
        else
        {
            // When the photo is empty, the default image is set directly so that a reused holder
            // does not keep another car's picture.
            baseViewHolder.setImageResource(R.id.ry_iv_car,R.drawable.ry_main_default_choose_car);
        }
        //车牌号
        baseViewHolder.setText(R.id.ry_tv_plate_no,item.getFullPlateNo());
        //类型
        baseViewHolder.setText(R.id.ry_tv_cat_type,item.getTaxiVehicleTypeName());
        //品牌
        baseViewHolder.setText(R.id.ry_tv_brand,item.getVehcBrandName()+" - "+item.getName());
        // setGone(id, true) hides the view. The brand row is hidden for vehicle type 2, and the
        // binding info row shows only for type 2 with a nonzero bound state. For example, type 2
        // with state 1 hides the brand and shows the driver info, while type 1 shows the brand and
        // hides the info.
        baseViewHolder.setGone(R.id.ry_tv_brand,(item.getTaxiVehicleType() == 2));
        baseViewHolder.setGone(R.id.ry_tv_binding_info,!(item.getTaxiVehicleType() == 2 && item.getBoundState() != 0));
        //选择
        baseViewHolder.setGone(R.id.ry_iv_selected,!item.isSelected());

    }

    public IImageLoader getImageLoader() {
        return (IImageLoader) AppRegistry.getService("SERVICE_IMAGE_LOADER");
    }
}
