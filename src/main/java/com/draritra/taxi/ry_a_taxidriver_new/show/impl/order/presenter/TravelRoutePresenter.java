/*
 * Shows a carpool's stops on a map with the driving route through them, and lets the driver call
 * or chat with passengers. onViewCreated reads the carpool and the ordered address list from the
 * intent written by newIntent. It asks RouteTask for one driving route per pair of neighbouring
 * stops and counts the results; once every segment has arrived, it draws the full path. The
 * carpool's first order is kept as orderInfo for the contact and chat actions.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.draritra.taxi.ry_a_taxidriver_new.location.task.RouteTask;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.DriverPsgContactRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.DriverPsgContactProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.TravelRouteActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.bean.AddressInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.CarCountView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.DriveRouteView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;

import java.util.ArrayList;

public class TravelRoutePresenter extends PermissionPresenter<DriveRouteView> implements CarCountView {
    private CarPoolNoListResponse carPoolInfo;
    private OrderInfoResponse orderInfo;
    private ArrayList<AddressInfo> addressList = new ArrayList<>();
    /**
     * Path from the segment result that completed the count, redrawn by resetMapView.
     */
    private DrivePath drivePath;
    private RouteTask routeTask;

    /**
     * Number of route segments received so far. The full route is drawn when it reaches
     * addressList.size() - 1.
     */
    private int completedSegments = 0;

    public static Intent newIntent(Context start, CarPoolNoListResponse orderInfo, ArrayList<AddressInfo> infoList) {
        Intent intent = new Intent(start, TravelRouteActivity.class);
        intent.putExtra("KEY_TOTAL_ORDER_INFO", orderInfo);
        intent.putParcelableArrayListExtra("KEY_ADDRESS_INFO_LIST", infoList);
        return intent;
    }

    public TravelRoutePresenter(@NonNull HostContext hostContext, BaseDialogView dialogView) {
        super(hostContext, dialogView);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);
        Intent intent = ((Activity) getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            carPoolInfo = (CarPoolNoListResponse) intent.getSerializableExtra("KEY_TOTAL_ORDER_INFO");
            addressList = intent.getParcelableArrayListExtra("KEY_ADDRESS_INFO_LIST");
        }

        // When NullPointUtils.isEmpty reports the carpool or address data empty, the page closes
        // before anything else runs.
        if (NullPointUtils.isEmpty(carPoolInfo, addressList)) {
            finishPage();
            return;
        }

        // The first order of the carpool supplies the order type, numbers and chat target used by
        // contactPassenger and openChat.
        orderInfo = carPoolInfo.getOrderList().get(0);

        getView().showCarPoolAddress(carPoolInfo, addressList);

        // 逐段规划相邻地址之间的驾车路线，全部完成后绘制整条路线
        routeTask = RouteTask.getInstance(AppRegistry.getContext());
        // Each segment result is drawn as soon as it arrives. With n stops there are n - 1
        // searches: 4 stops give 3, and whichever result arrives third triggers showRoute with
        // that result's path.
        routeTask.setCallback(new RouteTask.RouteListener() {
            @Override
            public void onRouteResult(DrivePath drivePath, LatLonPoint startPoint, LatLonPoint endPoint, float totalLength, int allTime) {
                getView().showDriveRoute(drivePath, startPoint, endPoint);
                completedSegments++;
                if (addressList.size() - 1 == completedSegments) {
                    TravelRoutePresenter.this.drivePath = drivePath;
                    showRoute(drivePath);
                }
            }
        });

        // Each segment goes from stop i to stop i + 1. A list with one stop starts no search and
        // so never draws a full route.
        for (int i = 0; i < addressList.size() - 1; i++) {
            routeTask.searchDriveRoute(
                    addressList.get(i).getLat(),
                    addressList.get(i).getLng(),
                    addressList.get(i + 1).getLat(),
                    addressList.get(i + 1).getLng()
            );
        }
    }

    private void showRoute(DrivePath drivePath) {
        // Stop coordinates are collected in list order and passed to the view together with the
        // path.
        ArrayList<LatLng> centerLatLngList = new ArrayList<>();
        for (AddressInfo addressInfo : addressList) {
            centerLatLngList.add(new LatLng(addressInfo.getLat(), addressInfo.getLng()));
        }

        getView().drawDrivePath(centerLatLngList, drivePath);
    }

    @Override
    public void contactPassenger(int position) {
        // Order types "3" and "1" ask the server for contact numbers using the first order's
        // carpool and order numbers, and PsgContactCallback shows the result.
        if (orderInfo.getOrderType().equals("3") || orderInfo.getOrderType().equals("1")) {
            DriverPsgContactRequest request = new DriverPsgContactRequest();
            request.setTripCarpoolNo(orderInfo.getCarPoolNo());
            request.setTripOrderNo(orderInfo.getOrderNo());
            new DriverPsgContactProtocol().request(request, new PsgContactCallback(this));

        } else {
            ArrayList<String> passengerList = new ArrayList<>();
            ArrayList<String> contactList = new ArrayList<>();

            // position must be a valid index into the carpool's order list. Only that order's passenger
            // is offered, labelled as "name（phone）".
            passengerList.add(carPoolInfo.getOrderList().get(position).getPassengers() + "（" + carPoolInfo.getOrderList().get(position).getPassengerPhone() + "）");
            contactList.add(carPoolInfo.getOrderList().get(position).getPassengerPhone());
            DialogUtils.showDialSheet(getContext(), getString(R.string.ry_dialog_call_passenger_hint)
                    , passengerList.toArray(new String[0]), contactList.toArray(new String[0]));
        }
    }

    @Override
    public void openChat() {
        // The chat always targets orderInfo, the carpool's first order.
        getContext().startActivity(OrderChatPresenter.ChatLauncher.createIntent(getContext(),orderInfo));
    }

    @Override
    public void resetMapView() {
        // Redraws the full route from the stored path and the current stops. The stored path stays
        // null until every segment has arrived.
        showRoute(drivePath);
    }

}
