/*
 * Renders self check items. Each row shows an optional view-sample link, a remark and a horizontal
 * nested list of pictures. A new ExtraCostPicAdapter with deletion enabled is built on each bind.
 * Its delete and picture taps become calls on the outer listener that carry both the row position
 * and the picture position. The sample link is a registered child view, so its taps go to the
 * outer adapter's item child click listener.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.ExtraCostPicAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.SelfCheckListInfo;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

public class SelfCheckAdapter extends RyBaseAdapter<SelfCheckListInfo, BaseViewHolder> {

    /**
     * Optional and null until setListener is called; while null, picture taps and deletes are
     * ignored.
     */
    private OnPicActionListener listener;
    public interface OnPicActionListener {
        void onPicClick(int position, int picPosition);
        void onPicDelete(int position, int picPosition);
    }

    public void setListener(OnPicActionListener listener) {
        this.listener = listener;
    }

    public SelfCheckAdapter(ArrayList<SelfCheckListInfo> data) {
        super(R.layout.ry_user_item_self_check, data);
        // Only the sample link is registered here, because picture clicks are handled by the
        // nested adapter.
        addChildClickViewIds(R.id.ry_tv_view_sample);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelfCheckListInfo item) {
        // The link is hidden when the item has no sample, so such a row cannot produce a sample
        // tap.
        holder.setGone(R.id.ry_tv_view_sample, !item.isHasSample());
        holder.setText(R.id.ry_tv_pic_remark, item.getPicRemark());

        RecyclerView rvPic = holder.getView(R.id.ry_rv_pic);
        // A new layout manager and a new adapter are created on every bind, so a recycled row does
        // not keep the previous item's pictures.
        rvPic.setLayoutManager(new RyLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        ExtraCostPicAdapter adapter = new ExtraCostPicAdapter(item.getPicUrl());
        adapter.setDeleteEnabled(true);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                if (view.getId() == R.id.ry_iv_delete) {
                    if (!NullPointUtils.isEmpty(listener)) {
                        // The layout position is read when the tap happens, so it matches the
                        // row's current place. For example, deleting the second picture in the
                        // third row calls onPicDelete(2, 1).
                        listener.onPicDelete(holder.getLayoutPosition(), position);
                    }
                }

                if (view.getId() == R.id.ry_iv_pic) {
                    if (!NullPointUtils.isEmpty(listener)) {
                        listener.onPicClick(holder.getLayoutPosition(), position);
                    }
                }
            }
        });
        rvPic.setAdapter(adapter);
    }
}
