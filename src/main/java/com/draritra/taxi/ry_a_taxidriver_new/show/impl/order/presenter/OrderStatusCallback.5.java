package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderStatusResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.briroria.draritra.android.ry_common.alert_view.OnItemClickListener;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

/**
 * presenter.super() makes the given presenter the enclosing LoadingPresenter instance, so the
 * loading handling of the base callback acts on that presenter.
 */
class OrderStatusCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OrderStatusResponse>> {
    final CharterTravelingPresenter presenter;

    OrderStatusCallback(CharterTravelingPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onError(ErrorMsg errorMsg) {
        super.onError(errorMsg);

        // Only these three codes show an alert that calls onCreate2 and opens the home screen.
        // Other codes get only the base error handling.
        if (errorMsg.getErrCode() == 2610 || errorMsg.getErrCode() == 2661 || errorMsg.getErrCode() == 2609) {
            DialogUtils.showConfirmAlert(null, errorMsg.getErrMsg(), presenter.getContext(), new OnItemClickListener() {
                @Override
                public void onItemClick(Object object, int position) {
                    presenter.onCreate2();
                    presenter.getContext().startActivity(DriverHomePresenter.AtWorkCallback.createIntent(presenter.getContext()));
                }
            });
        }
    }

    @Override
    public void onSuccess(BaseJsonResponse<OrderStatusResponse> baseJsonResponse) {
        if (!NullPointUtils.isEmpty(baseJsonResponse.getResult())) {
            // The first order of the result replaces the presenter's order, and every branch below
            // reads it.
            presenter.order = baseJsonResponse.getResult().getOrderList().get(0);

            switch (presenter.order.getOrderStatus()) {
                case 3:
                    presenter.refreshDriverInfo();
                    AudioPlayer.INSTANCE.play("voice_set_off", null);

                    if (presenter.isCurrentOrder) {
                        presenter.resumeNavigation();
                    }

                    break;
                case 4:
                    AudioPlayer.INSTANCE.play("voice_arrive_get_on", null);

                    if (presenter.isCurrentOrder) {
                        presenter.stopNavigation();
                        // Stopping before resuming lets resumeNavigation start again from a
                        // stopped state at the new status.
                        presenter.resumeNavigation();
                    }

                    break;
                case 5:
                    AudioPlayer.INSTANCE.play("voice_passengers_get_on", null);
                    presenter.getContext().startActivity(PreTravelConfirmPresenter.newIntent(presenter.getContext(), presenter.order, false));
                    break;
                // Status 7 opens the details screen, passing isLastOrder, and returns before
                // showOrderSummary because onCreate2 has already run.
                case 7:
                    AudioPlayer.INSTANCE.play("voice_today_service_finish", null);
                    presenter.getContext().startActivity(CharterOrderDetailsPresenter.createIntent(presenter.getContext(), presenter.order, true, presenter.isLastOrder));
                    presenter.onCreate2();
                    return;
            }
            presenter.getView().showOrderSummary(presenter.order, presenter.isCurrentOrder);
        }
    }
}
