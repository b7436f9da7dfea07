package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderStatusResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

/**
 * Handles the end-of-day status change. It acts only on a non-empty result: it shows the server
 * message, then a notice with the plate number. Confirming the notice opens the driver home screen
 * and closes this one.
 */
class OrderStatusCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OrderStatusResponse>> {
    final CharterOrderDetailsPresenter presenter;

    OrderStatusCallback(CharterOrderDetailsPresenter charterOrderDetailsPresenter) {
        charterOrderDetailsPresenter.super();
        presenter = charterOrderDetailsPresenter;
    }

    @Override
    public void onResponse(BaseJsonResponse<OrderStatusResponse> orderStatusResponseBaseJsonResponse) {
        if (!NullPointUtils.isEmpty(orderStatusResponseBaseJsonResponse.getResult())) {
            ToastUtils.toastInCenter(orderStatusResponseBaseJsonResponse.getMessage());
            DialogUtils.showSingleButtonAlert(null, "此包车订单今天行程已结束，系统将自动解绑"
                    + presenter.orderInfo.getPlateNo() + "，请悉知", presenter.getContext(), "我知道了",
                    (dialog, which) -> {
                        presenter.getContext().startActivity(DriverHomePresenter.AtWorkCallback.createIntent(presenter.getContext()));
                        presenter.finish();
                    });
        }
    }
}
