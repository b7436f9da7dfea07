/*
 * Binds emergency contacts to swipeable rows that show a name and a phone number, each with a
 * delete view whose taps go through the adapter's child click mechanism. Each bound row is
 * registered with the swipe helper by its adapter position. getSwipeViewId tells the helper which
 * view in the row swipes.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetEmergencyContactResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.adapter.adapter.RyRecyclerSwipeAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.adapter.adapter.RySwipeLayout;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

public class EmergencyContactAdapter extends RyRecyclerSwipeAdapter<GetEmergencyContactResponse, BaseViewHolder> {

    /**
     * Holds only the most recently bound row's swipe layout, since every convert call overwrites
     * it.
     */
    private RySwipeLayout swipeLayout;

    public EmergencyContactAdapter(ArrayList<GetEmergencyContactResponse> data) {
        super(R.layout.ry_user_item_emergency_contact, data);
        // Registers the delete view so that taps on it reach the item child click listener.
        addChildClickViewIds(R.id.ry_tv_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetEmergencyContactResponse item) {
        swipeLayout = helper.getView(R.id.ry_swipe);
        // LayDown keeps the delete view fixed underneath while the row surface slides over it.
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeHelper.bind(helper.itemView, helper.getAdapterPosition());
        helper.setText(R.id.ry_tv_name, item.getContactName());
        helper.setText(R.id.ry_tv_phone, item.getContactPhone());
    }

    /**
     * Returns the same id for every position because all rows share one layout.
     */
    @Override
    public int getSwipeViewId(int position) {
        return R.id.ry_swipe;
    }
}
