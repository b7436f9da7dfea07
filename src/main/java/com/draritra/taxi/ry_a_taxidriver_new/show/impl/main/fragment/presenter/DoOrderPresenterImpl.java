/*
 * Presents the do order list. refresh clears the cache and requests orders for the current
 * location and, when known, the vehicle type. A successful response fills the cache and the view
 * and posts the count as an UpdateEnableOrderNumberEvent. A tapped row is looked up by carpool
 * number, and DoCarPoolNoListCallback opens the grab screen. Every tap needs work status "0" or
 * "1", and a driver type change asks the view to reload.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.presenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CarPoolNoListRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.DoListRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.DoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CarPoolNoListProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.DoListProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ChangeDriverTypeEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.UpdateEnableOrderNumberEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.contract.DoOrderPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.contract.DoOrderView;
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoOrderPresenterImpl extends BasePresenter<DoOrderView> implements DoOrderPresenter {
    /**
     * Cleared by refresh and appended by each successful load; onItemClick indexes it by row
     * position.
     */
    private ArrayList<DoListResponse> doOrders = new ArrayList<>();

    public DoOrderPresenterImpl(@NonNull HostContext context, BaseDialogView dialogView) {
        super(context, dialogView);
    }

    private void requestCarPoolNo(OrderInfoResponse doList) {
        CarPoolNoListRequest carPoolNoListRequest = new CarPoolNoListRequest();
        carPoolNoListRequest.setCarPoolNo(doList.getCarPoolNo());
        // takingType 0 here versus 1 in CommitOrderPresenterImpl; the callback routes only to the
        // grab screen.
        carPoolNoListRequest.setTakingType(0);
        carPoolNoListRequest.setOrderType(doList.getOrderType());
        new CarPoolNoListProtocol().request(carPoolNoListRequest, new DoCarPoolNoListCallback(this));
    }

    private void loadDoList() {
        DoListRequest doListRequest = new DoListRequest();
        // Coordinates are read at request time, so each refresh uses the latest position
        // LocationHelper holds.
        PositionInfo positionInfo = LocationHelper.INSTANCE.getLocationInfo();
        doListRequest.setLatitude(positionInfo.getLatitude());
        doListRequest.setLongitude(positionInfo.getLongitude());
        GetDriverInfoResponse getDriverInfoResponse = getGlobalConfig().getDriverInfo();
        // Without driver info or a car record, no vehicle type is set and the request is sent
        // without one.
        if (!NullPointUtils.isEmpty(getDriverInfoResponse) && !NullPointUtils.isEmpty(getDriverInfoResponse.getCarResponse())) {
            // Taxi vehicle type 1 maps to "ONLINE"; any other value, e.g. 0 or 2, maps to "TAXI".
            if (getDriverInfoResponse.getCarResponse().getTaxiVehicleType() == 1) {
                doListRequest.setVehicleType("ONLINE");
            } else {
                doListRequest.setVehicleType("TAXI");
            }
        }

        new DoListProtocol().request(doListRequest, new ProtocolCallback<BaseJsonResponse<ArrayList<DoListResponse>>>() {
            @Override
            public void onError(ErrorMsg errorMsg) {
                // Base error handling runs, then the empty state is shown.
                super.onError(errorMsg);
                getView().showEmpty();
            }

            @Override
            public void onSuccess(BaseJsonResponse<ArrayList<DoListResponse>> response) {
                // Posted before the result check, so the count event fires even for empty results.
                EventBus.getDefault().post(new UpdateEnableOrderNumberEvent(response.getCount()));

                if (!NullPointUtils.isEmpty(response.getResult())) {
                    // Appends, relying on refresh having cleared the cache first.
                    doOrders.addAll(response.getResult());
                    getView().showOrders(doOrders);
                } else {
                    getView().showEmpty();
                }
            }
        });
    }

    @Override
    public void refresh() {
        // Clear then load: the cache stays empty until the response arrives.
        doOrders.clear();
        loadDoList();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
    }

    @Override
    public void onItemClick(int position) {
        // Invalid positions return before preferences or the list are read.
        if(!ListUtils.checkPositionRight(position, doOrders)) return;

        String carStatus = AppRegistry.getPreferences().get(R.string.ry_sp_user_work_status, "");
        // Unlike the commit list, every order type needs work status "0" or "1"; e.g. "" or "2"
        // shows a centred toast and stops.
        if (!carStatus.equals("0") && !carStatus.equals("1")) {
            ToastUtils.toastInCenter("您未出车");
            return;
        }
        // The row object supplies carpool number and order type for the lookup request.
        requestCarPoolNo(doOrders.get(position));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChangeDriverTypeEvent event) {
        // Only the driver type change event triggers a reload; push events are not subscribed to
        // here.
        getView().reloadOrders();
    }
}
