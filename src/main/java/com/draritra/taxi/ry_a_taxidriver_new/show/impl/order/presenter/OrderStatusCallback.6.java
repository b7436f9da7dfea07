package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderStatusResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.framework.voice.VoicePlayer;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

/**
 * Runs after the status change is accepted and always ends with onCreate2.
 */
class OrderStatusCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OrderStatusResponse>> {
    final OrderDetailPresenter presenter;

    OrderStatusCallback(OrderDetailPresenter presenter) {
        this.presenter = presenter;
        presenter.super();
    }

    @Override
    public void onSuccess(BaseJsonResponse<OrderStatusResponse> response) {
        if (!NullPointUtils.isEmpty(response.getResult())) {
            ToastUtils.toastInCenter(response.getMessage());
            if (this.presenter.orderInfo.getOrderType().equals("0")) {
                if (this.presenter.orderInfo.getOrderSource().equals("55")) {
                    this.presenter.onOrderCompleted();
                } else {
                    // Removes the drop-off just finished; the list must not be empty here. If
                    // stops remain, the travel screen reopens with the shortened list on the
                    // carpool group, which must not be null.
                    this.presenter.offAddressOrderList.remove(0);
                    if (!NullPointUtils.isEmpty(this.presenter.offAddressOrderList)) {
                        VoicePlayer.INSTANCE.play("voice_to_next_destination", null);
                        this.presenter.carPoolInfo.setOffAddressOrderList(this.presenter.offAddressOrderList);
                        this.presenter.getContext().startActivity(TravelPresenter.createTravelIntent(this.presenter.getContext(), this.presenter.carPoolInfo));
                    } else {
                        this.presenter.onOrderCompleted();
                    }
                }
            } else {
                // Order types other than "0" complete at once, as does source "55".
                this.presenter.onOrderCompleted();
            }
            this.presenter.onCreate2();
        }
    }
}
