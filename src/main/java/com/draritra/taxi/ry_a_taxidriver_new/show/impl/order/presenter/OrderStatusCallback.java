/*
 * Handles the reply to OrderTripPresenter.updateOrderStatus. On success it makes the first order
 * in the returned list the presenter's orderInfo, redraws the order views, and reloads the unread
 * chat count and the driver info. It then reacts to the new status: 3 and 4 restart
 * passenger-location polling and refresh navigation, 5 refreshes navigation, 11 goes back to the
 * home screen, and 7 plays a payment voice and hands off to the collection page. An empty order
 * list leaves everything as it was. On failure the parent's handling runs, and four error codes
 * also show a confirm alert whose click exits the trip.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.amap.api.navi.AmapNaviPage;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderStatusResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

import java.util.ArrayList;

class OrderStatusCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OrderStatusResponse>> {
    final OrderTripPresenter presenter;

    OrderStatusCallback(OrderTripPresenter orderTripPresenter) {
        orderTripPresenter.super();
        presenter = orderTripPresenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<OrderStatusResponse> beanResponse) {
        if (!NullPointUtils.isEmpty(beanResponse.getResult().getOrderList())) {
            // The server's first order replaces the local copy. Later reads of orderInfo in the
            // presenter and in the other callbacks see this object.
            presenter.orderInfo = beanResponse.getResult().getOrderList().get(0);
            ArrayList<OrderInfoResponse> orderInfoList = new ArrayList<>();
            orderInfoList.add(presenter.orderInfo);
            presenter.getView().showOrderList(orderInfoList);
            presenter.getView().showOrder(presenter.orderInfo);
            presenter.loadChatUnread();
            presenter.loadDriverInfo();
            // Any queued poll (message 1, which runs pollPassengerLocation) is removed first. Only
            // statuses 3 and 4 queue a new one, so polling stops for every other status.
            presenter.handler.removeMessages(1);
            switch (presenter.orderInfo.getOrderStatus()) {
                case 3:
                    presenter.handler.sendEmptyMessage(1);
                    // Only status 3 checks the recording permission here. Because 3 passes that
                    // method's status > 2 test, it either posts a RecordingEvent or shows the
                    // permission dialog.
                    presenter.checkRecordingPermission();
                    // The voice is played with a null completion callback, so refreshNavigation
                    // runs right away without waiting for it.
                    AudioPlayer.INSTANCE.play("voice_set_off", null);
                    presenter.refreshNavigation();
                    break;
                case 4:
                    presenter.handler.sendEmptyMessage(1);
                    AudioPlayer.INSTANCE.play("voice_arrive_get_on", null);
                    presenter.refreshNavigation();
                    // For status 4 the markers are redrawn as well, and refreshMapMarkers passes
                    // true to drawPath for this status.
                    presenter.refreshMapMarkers();
                    break;
                case 5:
                    AudioPlayer.INSTANCE.play("voice_passengers_get_on", null);
                    presenter.refreshNavigation();
                    break;
                case 11:
                    ToastUtils.toast("订单已完成");
                    AudioPlayer.INSTANCE.play("voice_order_completed", null);
                    presenter.exitToTrip();
                    break;
                case 7:
                    // userType "1" plays its own voice whatever the payment state. For other user
                    // types, payModel 9 chooses by paymentStatus "1" (paid) or not, and any other
                    // payModel plays the to-pay voice.
                    if(presenter.orderInfo.getUserType().equals("1")){
                        AudioPlayer.INSTANCE.play("voice_arrive_destination_taxi_business", null);
                    }else {
                        if (presenter.orderInfo.getPayModel() == 9) {
                            if (presenter.orderInfo.getPaymentStatus().equals("1")) {
                                AudioPlayer.INSTANCE.play("voice_arrive_destination_by_online_been_paid", null);
                            } else {
                                AudioPlayer.INSTANCE.play("voice_arrive_destination_by_online_pay", null);
                            }
                        } else {
                            AudioPlayer.INSTANCE.play("voice_arrive_destination_to_pay", null);
                        }
                    }
                    // The route page is closed and the collection page started with orderNo and
                    // carPoolNo before finishPage closes this trip page.
                    AmapNaviPage.getInstance().exitRouteActivity();
                    presenter.getContext().startActivity(TaxiCollectionPresenter.newIntent(presenter.getContext(), presenter.orderInfo.getOrderNo(), presenter.orderInfo.getCarPoolNo()));
                    presenter.finishPage();
                    break;
                // Other statuses, including 2, only update the views and the loaded data above.
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(ErrorMsg errorMsg) {
        super.onFailure(errorMsg);
        // Only these four codes add the exit alert. Any other code gets just the parent's failure
        // handling.
        if(errorMsg.getErrCode() == 2610 || errorMsg.getErrCode() == 2661 || errorMsg.getErrCode() == 2605 || errorMsg.getErrCode() == 2601){
            DialogUtils.showConfirmAlert(null, errorMsg.getErrMsg(), presenter.getContext(), new ItemClickCallback(this));
        }
    }
}
