/*
 * Shows an order list whose type is fixed when the fragment is created. newInstance stores the
 * type in the arguments bundle, initView builds an OrderListView and registers it with the MVP
 * delegate, and onActivityCreated reads the type back and passes it to that view's presenter.
 * onCreateView inflates the layout, and visibility changes reach the view only after it exists.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseFragment;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.mvp.view.OrderListView;
import com.briroria.ruyuetripdriver.R;

public class OrderListFragment extends RyBaseFragment {

    private OrderListView mView;

    public static OrderListFragment newInstance(int type) {
        OrderListFragment fragment = new OrderListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        mView = new OrderListView(this);

        getMvpDelegate().add(mView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments returns a bundle only when the fragment was built through newInstance or
        // given arguments some other way.
        int type = getArguments().getInt("KEY_TYPE");

        mView.getPresenter().setOrderType(type);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ry_main_fragment_order_list, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before initView has created the view, so this check skips
        // forwarding in that case.
        if (mView != null) {
            mView.finishRefreshIfVisible(isVisibleToUser);
        }
    }

}
