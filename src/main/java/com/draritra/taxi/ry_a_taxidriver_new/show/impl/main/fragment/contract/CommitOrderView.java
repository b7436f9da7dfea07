/*
 * View contract driven by the commit order presenter: showOrders gets the accumulated list,
 * showEmpty covers errors or empty results, and reloadOrders answers events.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CommitListResponse;

import java.util.ArrayList;

public interface CommitOrderView extends LoadingPageView {

    void showEmpty();

    void reloadOrders();

    void showOrders(ArrayList<CommitListResponse> commitListResponses);
}
