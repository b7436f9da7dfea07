/*
 * Declares the callbacks an order list screen implements on top of LoadingPageView. They deliver
 * loaded lists or orders, show empty and end-of-list states and the date range, and open the
 * date-type and user-type pickers or show the chosen labels.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.ListV2Response;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;

import java.util.ArrayList;

public interface OrderListCallback extends LoadingPageView {
    void onListLoaded(ListV2Response listV2Response);
    void onOrdersLoaded(ArrayList<OrderInfoResponse> allResults);

    void showNoMoreOrders();

    void showDateRange(String dateRange);

    void showNoOrders();


    void startRefresh();


    void onTabChanged(int position);

    void showDateTypePicker(ArrayList<String> dateTypes);

    void showDateType(String dateType);

    void showUserTypePicker(ArrayList<String> userTypes);

    void showUserType(String userType);
}
