/*
 * Shows a charter car-pool order the driver can grab, and locks it on the server. onViewCreated
 * reads the order list from the launching intent into carPoolList and orderInfo, which lockOrder
 * and the lock callback later read and update. grabOrder sends a driver whose check status is 0 to
 * self-check first; onMessage resumes the lock once a SelfCheckFinishEvent arrives. Otherwise
 * lockOrder posts the driver's position and vehicle. After a successful lock, or if the order is
 * already in status 2, the charter traveling page opens and this page finishes.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.BaseView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderLockRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderLockProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.SelfCheckFinishEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.GrabCharterOrderActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.CarPoolListView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderReadyView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.SecurityCenterPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.SelfCheckPresenter;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import app.mvp.view.HostContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrabCharterOrderPresenter extends PermissionPresenter<CarPoolListView> implements OrderReadyView {

	/**
	 * Read from the launching intent and handed unchanged to the traveling page.
	 */
	CarPoolNoListResponse carPoolList;
	/**
	 * First entry of carPoolList's order list; lockOrder dereferences it, so it must be set before
	 * any lock.
	 */
	private OrderInfoResponse orderInfo;

	public GrabCharterOrderPresenter(@NonNull HostContext hostContext, BaseDialogView dialogView) {
		super(hostContext, dialogView);
	}

	/**
	 * The extra key must match the one onViewCreated reads back.
	 */
	public static Intent buildIntent(Context context, CarPoolNoListResponse param){
		Intent intent = new Intent(context, GrabCharterOrderActivity.class);
		intent.putExtra("KEY_TOTAL_ORDER_INFO", param);
		return intent;
	}

	private void lockOrder(GetDriverInfoResponse driverInfoResponse){
		// Status 2 is what a successful lock sets, so an order already in that state skips the
		// request and goes straight to the traveling page.
		if (orderInfo.getOrderStatus()==2){
			AudioPlayer.INSTANCE.play("voice_start_task", null);
			getContext().startActivity(CharterTravelingPresenter.newIntent(getContext(),carPoolList));
			finishPage();
			return;
		}

		OrderLockRequest request = new OrderLockRequest();
		PositionInfo locationInfo = LocationHelper.INSTANCE.getLocationInfo();
		request.setLatitude(locationInfo.getLatitude());//纬度
		request.setLongitude(locationInfo.getLongitude());//经度
		// With no driver info, the company, plate and model stay unset, and the callback then
		// copies that empty plate into orderInfo.
		if (!NullPointUtils.isEmpty(driverInfoResponse)){
			request.setCompanyId(driverInfoResponse.getLeasesCompanyId());
			if (!NullPointUtils.isEmpty(driverInfoResponse.getCarResponse())){
				request.setPlateNo(driverInfoResponse.getCarResponse().getFullPlateNo());
				request.setVehicleModel(driverInfoResponse.getCarResponse().getVehicleModel());
			}
		}
		request.setTripCarpoolNo(orderInfo.getCarPoolNo());
		// Only the first of the current order numbers is sent; with none, the trip order number is
		// left unset.
		if (!NullPointUtils.isEmpty(carPoolList.getOrderNoNow())){
			request.setTripOrderNo(carPoolList.getOrderNoNow().get(0));
		}
		request.setOrderType(orderInfo.getOrderType());
		// The callback keeps the request so it can copy the plate number into orderInfo on
		// success.
		new OrderLockProtocol().request(request, new OrderLockCallback(this, request));

	}

	@Override
	public void grabOrder() {
		GetDriverInfoResponse driverInfoResponse = getGlobalConfig().getDriverInfo();
		// A check status of 0 needs a self-check before grabbing; missing driver info skips this
		// and locks directly.
		if (!NullPointUtils.isEmpty(driverInfoResponse) && driverInfoResponse.getCheckStatus()== 0){
			getContext().startActivity(SelfCheckPresenter.SelfCheckLauncher.createIntent(getContext(), false));
			return;
		}
		lockOrder(driverInfoResponse);
	}

	@Override
	public void onViewCreated(Bundle savedState, View rootView) {
		super.onViewCreated(savedState, rootView);
		// Assumes the host context is the Activity started by buildIntent.
		Activity activity= (Activity) getContext();
		Intent intent=activity.getIntent();
		if (!NullPointUtils.isEmpty(intent)){
			carPoolList= (CarPoolNoListResponse) intent.getSerializableExtra("KEY_TOTAL_ORDER_INFO");
		}
		// get(0) expects the list to hold at least one order.
		if (!NullPointUtils.isEmpty(carPoolList)){
			//只显示第一个订单信息
			orderInfo=carPoolList.getOrderList().get(0);
			getView().showCarPoolList(carPoolList);
		}

	}

	@Override
	public void openSecurityCenter() {
		getContext().startActivity(SecurityCenterPresenter.createIntent(getContext()));
	}


	/**
	 * As an inner class it reads the outer orderInfo and carPoolList: the pool's first order is
	 * set to what the lock made it (status 2, the request's plate) before the next page opens.
	 */
	class OrderLockCallback extends LoadingProtocolCallback<BaseJsonResponse> {
		final GrabCharterOrderPresenter presenter;
		final OrderLockRequest request;

		OrderLockCallback(final GrabCharterOrderPresenter p, final OrderLockRequest r) {
			presenter = p;
			request = r;
		}

		@Override
		public void onSuccess(final BaseJsonResponse s) {
			// Only a non-empty result counts as a lock; otherwise nothing changes and the page
			// stays open.
			if (!NullPointUtils.isEmpty(s.getResult())) {
				orderInfo.setOrderStatus(2);
				orderInfo.setPlateNo(request.getPlateNo());
				presenter.getContext().startActivity(CharterTravelingPresenter.newIntent(presenter.getContext(),carPoolList));
				presenter.finishPage();
			}
		}

		@Override
		public boolean shouldShowLoading() {
			// The lock runs without a loading indicator.
			return false;
		}
	}

	/**
	 * Priority 100 delivers this before lower-priority subscribers, and cancelling delivery below
	 * stops the event from reaching them; EventBus allows cancelling only in POSTING mode.
	 */
	@Subscribe(priority = 100,
			threadMode = ThreadMode.POSTING)
	public void onMessage(final SelfCheckFinishEvent event) {
		lockOrder(getGlobalConfig().getDriverInfo());
		EventBus.getDefault().cancelEventDelivery(event);
	}
}
