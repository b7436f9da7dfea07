/*
 * Declares the order list actions a view can call on top of PageView. These cover refreshing and
 * paging, opening an order by position, and opening or selecting date-type and user-type picker
 * entries by index.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView;

public interface OrderListPresenter extends PageView {
    void openOrder(int position);
    void showUserTypePicker();
    void refresh();


    /**
     * The fragment passes its "KEY_TYPE" argument here as orderType.
     */
    void setOrderType(int orderType);

    void loadMore();

    void showDatePicker();

    void selectDateType(int position);

    void selectUserType(int position);

    void showDateTypePicker();
}
