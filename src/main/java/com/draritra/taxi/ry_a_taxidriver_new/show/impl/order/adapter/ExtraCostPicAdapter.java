/*
 * Shows the pictures attached to an extra cost, loading each URL through the image loader service
 * from AppRegistry. An entry equal to "DEFAULT_ADD" is drawn as an add icon instead of an image.
 * The delete icon appears only on real pictures, and only after setDeleteEnabled(true) redraws the
 * list. It starts hidden because deleteEnabled defaults to false.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.briroria.draritra.coach.client.lib_img.IImageLoader;
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

public class ExtraCostPicAdapter extends RyBaseAdapter<String, BaseViewHolder> {
    private boolean deleteEnabled;

    public ExtraCostPicAdapter(ArrayList<String> data) {
        super(R.layout.ry_item_pic, data);
        // Taps on the delete icon and on the picture, including the add entry, go to the child
        // click listener.
        addChildClickViewIds(R.id.ry_iv_delete, R.id.ry_iv_pic);
    }

    private IImageLoader getImageLoader() {
        return (IImageLoader) AppRegistry.getService("SERVICE_IMAGE_LOADER");
    }

    @Override
    protected void convert(BaseViewHolder holder, String pic) {
        if (pic.equals("DEFAULT_ADD")){
            holder.setGone(R.id.ry_iv_delete,true);
            holder.setImageResource(R.id.ry_iv_pic,R.drawable.ry_pic_add);
        }else {
            holder.setGone(R.id.ry_iv_delete,false);
            getImageLoader().with()
                    .setPlaceHolder(R.drawable.ry_pic_loading)
                    .setErrorHolder(R.drawable.ry_pic_load_fail)
                    .load(pic)
                    .into((ImageView)holder.getView(R.id.ry_iv_pic));
        }
        if (!deleteEnabled){
            holder.setGone(R.id.ry_iv_delete,true);
        }
    }

    /**
     * Changing this flag rebinds every row, because each row's delete icon depends on it.
     */
    public void setDeleteEnabled(boolean enabled){
        this.deleteEnabled = enabled;
        notifyDataSetChanged();
    }
}
