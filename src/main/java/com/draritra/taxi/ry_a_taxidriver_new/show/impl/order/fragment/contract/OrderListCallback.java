package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.ListV2Response;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;

import java.util.ArrayList;

/**
 * The list and filter methods take a concrete ArrayList, so callers cannot pass other List types.
 */
public interface OrderListCallback extends LoadingPageView {
    void onListLoaded(ListV2Response listV2Response);
    void onOrdersLoaded(ArrayList<OrderInfoResponse> allResults);

    void showEmpty();

    void showError(String error);

    void showLoading();


    void startRefresh();


    void onTabChanged(int position);

    void onFilterLoaded(ArrayList<String> serviceTypes);

    void onTipShown(String string);

    void onStatusesLoaded(ArrayList<String> statuses);

    void showToast(String string);
}
