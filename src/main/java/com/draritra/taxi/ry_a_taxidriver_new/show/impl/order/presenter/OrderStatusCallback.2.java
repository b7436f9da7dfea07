package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.RecordingEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderStatusResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the reply to the status change sent by CharterPaymentPresenter.dismissDialog.
 */
class OrderStatusCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OrderStatusResponse>> {
    final CharterPaymentPresenter presenter;

    OrderStatusCallback(CharterPaymentPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<OrderStatusResponse> response) {
        // A non-empty result plays the completion prompt and posts a RecordingEvent with null. The
        // driver is then told the plate will be unbound. Going to the driver home and closing this
        // page happen only when the button is pressed.
        if(!NullPointUtils.isEmpty(response.getResult())) {
            AudioPlayer.INSTANCE.play("voice_order_completed", null);
            EventBus.getDefault().post(new RecordingEvent(null));
            DialogUtils.showSingleButtonAlert(null, "此包车订单今天行程已结束，系统将自动解绑" + this.presenter.orderInfo.getPlateNo() + "，请悉知", this.presenter.getContext(), "我知道了", (dialog, which) -> {
                this.presenter.getContext().startActivity(DriverHomePresenter.Companion.createIntent(this.presenter.getContext()));
                this.presenter.finishPage();
            });
        }
    }
}
