package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView;

public interface OrderListPresenter extends PageView {
    void showEmptyState(int position);
    void refreshList();
    void release();


    /**
     * The fragment passes its "KEY_TYPE" argument here as position.
     */
    void loadOrderList(int position);

    void onRefresh();

    void onLoadMore();

    void onItemClick(int position);

    void cancelOrder(int position);

    void showDateTypePicker();
}
