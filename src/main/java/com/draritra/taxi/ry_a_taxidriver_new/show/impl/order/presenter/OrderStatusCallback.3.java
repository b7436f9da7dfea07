package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderStatusResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import java.util.ArrayList;

/**
 * Applies the order status returned after submitOrderStatus and moves the trip to its next step.
 */
class OrderStatusCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OrderStatusResponse>> {

    final TravelPresenter presenter;

    OrderStatusCallback(TravelPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<OrderStatusResponse> response) {
        if (!NullPointUtils.isEmpty(response.getResult())) {
            //更新主订单
            presenter.currentOrder = response.getResult().getOrderList().get(0);
            //更新行程信息
            ArrayList<OrderInfoResponse> orders = new ArrayList<>();
            orders.add(presenter.currentOrder);
            presenter.getView().showOrderList(orders);

            switch (presenter.currentOrder.getOrderStatus()) {
                case 3:
                    if (presenter.orderType.equals("0")) {
                        // At status 3 the returned orders replace the pending list.
                        presenter.pendingOrders.clear();
                        presenter.pendingOrders.addAll(response.getResult().getOrderList());
                        if (!NullPointUtils.isEmpty(presenter.activeOrders)) {
                            presenter.getView().showOrderList(presenter.activeOrders);
                        }
                    }
                    AudioPlayer.INSTANCE.play("voice_set_off", null);
                    presenter.prepareNavigation();
                    break;
                case 4://到达起点
                    if (presenter.orderType.equals("0")) {
                        presenter.activeOrders.clear();
                        // At status 4 the returned orders replace the active list.
                        presenter.activeOrders.addAll(response.getResult().getOrderList());
                        if (!NullPointUtils.isEmpty(presenter.activeOrders)) {
                            presenter.getView().showOrderList(presenter.activeOrders);
                        }
                    }
                    AudioPlayer.INSTANCE.play("voice_arrive_get_on", null);
                    presenter.prepareNavigation();
                    presenter.refreshMapView();
                    break;
                case 5://接人上车
                    AudioPlayer.INSTANCE.play("voice_passengers_get_on", null);
                    if (presenter.orderType.equals("0")) {
                        presenter.activeOrders.clear();
                        presenter.activeOrders.addAll(response.getResult().getOrderList());
                        if (!NullPointUtils.isEmpty(presenter.activeOrders)) {
                            presenter.getView().showOrderList(presenter.activeOrders);
                        }

                        // Removes the boarded orders from the pending list and from the pickup
                        // numbers. i-- keeps the element shifted into slot i from being skipped.
                        for (int i = 0; i < presenter.pendingOrders.size(); i++) {
                            for (int j = 0; j < presenter.activeOrders.size(); j++) {
                                if (presenter.pendingOrders.get(i).getOrderNo().equals(presenter.activeOrders.get(j).getOrderNo())) {
                                    presenter.onAddressOrderNos.remove(presenter.pendingOrders.get(i).getOrderNo());
                                    presenter.pendingOrders.remove(i);
                                    i--;
                                    break;
                                }
                            }
                        }
                        // With no pickups left, the drop-off list is loaded, and
                        // CarPoolListCallback shows it. Returning skips showOrder.
                        if (NullPointUtils.isEmpty(presenter.pendingOrders)) {
                            presenter.loadCarPoolOrders(presenter.currentOrder);
                            return;
                        } else {
                            // Otherwise the next pickup becomes current and navigation moves to
                            // it.
                            presenter.currentOrder = presenter.pendingOrders.get(0);
                            presenter.refreshOrderList();
                            presenter.prepareNavigation();
                        }
                    } else {
                        presenter.prepareNavigation();
                    }


                    break;
                case 7:

                    AudioPlayer.INSTANCE.play("voice_arrive_destination", null);
                    if (presenter.orderType.equals("0")) {
                        CarPoolNoListResponse pendingOrdersList = new CarPoolNoListResponse();
                        pendingOrdersList.setOrderList(presenter.pendingOrders);
                        pendingOrdersList.setOffAddressOrderList(presenter.offAddressOrderNos);
                        // Carpools open a detail screen built from the remaining orders and the
                        // drop-off numbers.
                        presenter.getContext().startActivity(OrderDetailPresenter.createCarPoolIntent(presenter.getContext(), pendingOrdersList));
                    } else {
                        presenter.getContext().startActivity(OrderDetailPresenter.createOrderDetailIntent(presenter.getContext(), presenter.currentOrder, true));
                    }

                    presenter.onCreate2();
                    return;
            }
            presenter.getView().showOrder(presenter.currentOrder);
        }
    }

    @Override
    public void onError(ErrorMsg errorMsg) {
        super.onError(errorMsg);
        // Only these two error codes show the alert that leads back to the home screen.
        if (errorMsg.getErrCode() == 2610 || errorMsg.getErrCode() == 2661) {
            DialogUtils.showConfirmAlert(null, errorMsg.getErrMsg(), presenter.getContext(), new PermissionSettingsListener(OrderStatusCallback.this));
        }
    }
}
