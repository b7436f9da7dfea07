/*
 * Routes the driver to an order screen from the order-list response that
 * SelfCheckPresenter2.requestCarPoolList asks for, using that presenter's context to start
 * activities. When the result has orders it saves the work status to preferences and, only if the
 * first order has type "2", picks the first order whose status is not 11 and opens one of four
 * screens by its status. Other order types trigger nothing.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.CharterOrderDetailsPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.CharterTravelingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.GrabCharterOrderPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.PreTravelConfirmPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

class CarPoolListCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<CarPoolNoListResponse>>{

    final SelfCheckPresenter2 presenter;

    CarPoolListCallback(SelfCheckPresenter2 presenter) {
        // The callback is an inner class of the presenter base, so it must be bound to an
        // enclosing presenter instance before it can exist.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<CarPoolNoListResponse> response) {
        // This check guards the get(0) below against a missing result or an empty list.
        if (response.getResult() != null && !NullPointUtils.isEmpty(response.getResult(), response.getResult().getOrderList())){
            AppRegistry.getPreferences().put(R.string.ry_sp_user_work_status, response.getResult().getWorkStatus());
            OrderInfoResponse order = response.getResult().getOrderList().get(0);
            ArrayList<OrderInfoResponse> infoResponses = response.getResult().getOrderList();
            // The type is read from the first order only, before the status-11 skip.
            if (order.getOrderType().equals("2")){
                //取第一个状态不为11的订单及其序号（从1开始）
                int index = 1;
                // Statuses [11, 11, 5] give the third order with index 3; if every order is 11,
                // order stays the first one and index stays 1.
                for (int i = 0; i < infoResponses.size(); i++) {
                    if (infoResponses.get(i).getOrderStatus() == 11) {
                        continue;
                    }
                    order = infoResponses.get(i);
                    index = i+1;
                    break;
                }
                // The grab screen opens only when the chosen order is also the first in the list
                // and its status is below 3.
                if ((order.getOrderStatus() < 3)&&index==1) {
                    presenter.getContext().startActivity(GrabCharterOrderPresenter.buildIntent(presenter.getContext(), response.getResult()));
                } else if (order.getOrderStatus() == 7||order.getOrderStatus() == 10) {
                    // The last flag is true when the chosen order is the last in the list, e.g.
                    // index 3 of 3.
                    presenter.getContext().startActivity(CharterOrderDetailsPresenter.createIntent(presenter.getContext(), order, true, index==infoResponses.size()));
                } else if (order.getOrderStatus() == 5&&order.getConfirmMileStatus() == 0){
                    // Status 5 goes to pre-travel confirmation only while its mileage status is 0;
                    // otherwise it falls to the traveling screen.
                    presenter.getContext().startActivity(PreTravelConfirmPresenter.newIntent(presenter.getContext(), order, false));
                } else{
                    presenter.getContext().startActivity(CharterTravelingPresenter.newIntent(presenter.getContext(), response.getResult()));
                }
            }
        }
    }
}
