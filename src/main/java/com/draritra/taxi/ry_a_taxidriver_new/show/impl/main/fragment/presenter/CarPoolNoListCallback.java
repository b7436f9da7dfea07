/*
 * Handles the carpool-number lookup started by tapping a commit order, and picks which screen to
 * open for that trip. It caches the returned work status in preferences, then chooses a current
 * order from the result's order list. It launches a grab, self-check, details, pre-travel confirm,
 * travelling or order detail activity, based on that order's status, the charter flag and the
 * driver's check status. Charter trips take the first order in list order whose status is not 11;
 * other trips prefer the order named first in the on-address list, then the off-address list, else
 * the first order.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.CharterOrderDetailsPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.CharterTravelingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.GrabCharterOrderPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderDetailPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderGrabPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.PreTravelConfirmPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.TravelPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.SelfCheckPresenter;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

class CarPoolNoListCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<CarPoolNoListResponse>> {
    /**
     * Presenter whose context launches the activities and whose global config supplies driver
     * info.
     */
    final CommitOrderPresenterImpl owner;
    /**
     * True when the tapped order's type is "2"; selects the charter branch.
     */
    final boolean isCharter;

    CarPoolNoListCallback(CommitOrderPresenterImpl owner, boolean isCharter) {
        // Qualified superclass call makes owner the enclosing LoadingPresenter instance that the
        // inner callback class requires.
        owner.super();
        this.owner = owner;
        this.isCharter = isCharter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<CarPoolNoListResponse> response) {
        // A missing result or an empty order list stops here before the work status is saved, so
        // the later get(0) has an element.
        if (NullPointUtils.isEmpty(response.getResult()) || NullPointUtils.isEmpty(response.getResult().getOrderList())) return;

        // Stored before any navigation; onItemClick in both presenters reads this key to gate
        // taps.
        AppRegistry.getPreferences().put(R.string.ry_sp_user_work_status, response.getResult().getWorkStatus());
        ArrayList<String> onAddressOrder = response.getResult().getOnAddressOrderList();
        ArrayList<String> offAddressOrder = response.getResult().getOffAddressOrderList();
        ArrayList<OrderInfoResponse> orderInfoResponses = response.getResult().getOrderList();

        // Default current order, kept when no later rule picks another.
        OrderInfoResponse currentOrder = orderInfoResponses.get(0);
        if (isCharter) {
            // 1-based position of the first order that is not finished (status 11)
            int orderPosition = 1;
            for (int i = 0; i < orderInfoResponses.size(); i++) {
                if (orderInfoResponses.get(i).getOrderStatus() != 11) {
                    currentOrder = orderInfoResponses.get(i);
                    orderPosition = i + 1;
                    break;
                }
            }
            // If every order has status 11 the loop never reassigns, e.g. statuses [11, 11] leave
            // the first order at position 1, so this toast-and-return runs.
            if (currentOrder.getOrderStatus() == 11) {
                ToastUtils.toast("订单已完成");
                return;
            }
            // Grab screen only when the first order is still below status 3; a later order below
            // 3, e.g. statuses [11, 2] giving position 2, falls to the else branch.
            if (currentOrder.getOrderStatus() < 3 && orderPosition == 1) {
                owner.getContext().startActivity(GrabCharterOrderPresenter.buildIntent(owner.getContext(), response.getResult()));
            } else {
                GetDriverInfoResponse driverInfoResponse = owner.getGlobalConfig().getDriverInfo();
                // With driver info present and check status 0, self-check wins over every other
                // screen in this branch.
                if (!NullPointUtils.isEmpty(driverInfoResponse) && driverInfoResponse.getCheckStatus() == 0) {
                    owner.getContext().startActivity(SelfCheckPresenter.SelfCheckLauncher.createIntent(owner.getContext(), true));
                } else if (currentOrder.getOrderStatus() == 7 || currentOrder.getOrderStatus() == 10) {
                    // Last argument is true only when the current order is the final one in the
                    // list, e.g. position 3 of 3.
                    owner.getContext().startActivity(CharterOrderDetailsPresenter.createIntent(owner.getContext(), currentOrder, true, orderPosition == orderInfoResponses.size()));
                } else if (currentOrder.getOrderStatus() == 5 && currentOrder.getConfirmMileStatus() == 0) {
                    // Status 5 opens pre-travel confirm only while getConfirmMileStatus() is 0;
                    // otherwise it falls through to the travelling screen.
                    owner.getContext().startActivity(PreTravelConfirmPresenter.newIntent(owner.getContext(), currentOrder, false));
                } else {
                    owner.getContext().startActivity(CharterTravelingPresenter.newIntent(owner.getContext(), response.getResult()));
                }
            }
            // Ends charter handling so the non-charter rules below never run for charter trips.
            return;
        }

        // The loops have no break, so the last matching order wins; the off-address list is used
        // only when the on-address list is empty, and with no match currentOrder stays the first
        // order.
        if (!NullPointUtils.isEmpty(onAddressOrder)) {
            for (OrderInfoResponse orderInfoResponse : response.getResult().getOrderList()) {
                // Calls equals on getOrderNo(), so every listed order needs a non-null order
                // number.
                if (orderInfoResponse.getOrderNo().equals(onAddressOrder.get(0))) {
                    currentOrder = orderInfoResponse;
                }
            }
        } else if (!NullPointUtils.isEmpty(offAddressOrder)) {
            for (OrderInfoResponse orderInfoResponse : response.getResult().getOrderList()) {
                if (orderInfoResponse.getOrderNo().equals(offAddressOrder.get(0))) {
                    currentOrder = orderInfoResponse;
                }
            }
        }
        // Non-charter routing: status 11 only toasts, below 3 opens grab, 7 opens order detail,
        // and any other status (e.g. 5) opens travel.
        if (currentOrder.getOrderStatus() == 11) {
            ToastUtils.toast("订单已完成");
        } else if (currentOrder.getOrderStatus() < 3) {
            owner.getContext().startActivity(OrderGrabPresenter.createIntent(owner.getContext(), response.getResult()));
        } else if (currentOrder.getOrderStatus() == 7) {
            owner.getContext().startActivity(OrderDetailPresenter.createCarPoolIntent(owner.getContext(), response.getResult()));
        } else {
            owner.getContext().startActivity(TravelPresenter.createTravelIntent(owner.getContext(), response.getResult()));
        }
    }
}
