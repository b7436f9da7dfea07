/*
 * Runs the driver's order-detail page. It reads a single order or a carpool group from the
 * launching Intent, fetches the full order from the server, and lets the driver edit extra fees
 * and upload voucher photos before confirming expenses or changing the order status. The fields
 * orderInfo, otherFeeList, imageList, voucherUrlList and offAddressOrderList are filled by
 * onViewCreated and OrderInfoCallback, then changed by the fee and photo handlers. Confirming
 * expenses can lead into submitOrderStatus, whose callback plays audio, opens the home or travel
 * page and then closes this page. Payment pushes and fee-value events arrive through EventBus on
 * the main thread.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LabelCountPair;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LocationAndUploadGPSEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.RecordingEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CarPoolPayOrderRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.ConfirmExpensesRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderStatusRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolPayOrderResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.OrderOtherFeeList;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CarPoolPayOrderProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.ConfirmExpensesProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderInfoProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderStatusProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.OssImageUploader;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.UploadPhotoPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.OrderDetailsActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderStateView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderFeeView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.SecurityCenterPresenter;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

import app.mvp.view.HostContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.ConfirmExpensesResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderStatusResponse;

/**
 * Acts as the presenter for OrderFeeView and also serves the view's callbacks through
 * OrderStateView; its state lives in the package-visible fields, which OrderInfoCallback in the
 * same package reads and replaces.
 */
public class OrderDetailPresenter extends UploadPhotoPresenter<OrderFeeView> implements OrderStateView {

    /**
     * The order on show; set from the Intent or from the carpool group in onViewCreated, then
     * replaced by every successful detail load.
     */
    OrderInfoResponse orderInfo;
    /**
     * Null for a plain single order; when set, the page runs in trip mode, and submitOrderStatus
     * may send every order number in the group.
     */
    CarPoolNoListResponse carPoolInfo;
    boolean isTraveling;
    /**
     * Original price plus, from order status 7 on, the toll amount of each extra fee;
     * updateTotalFee recomputes it.
     */
    double totalFee;
    /**
     * Photos shown in the fee section; the marker "DEFAULT_ADD" at index 0 stands for the
     * add-photo slot, and the list is trimmed by dropping its head once it grows past three
     * entries.
     */
    ArrayList<String> imageList = new ArrayList<>();
    /**
     * Uploaded voucher URLs sent with confirmExpenses; removePhoto keeps its indexes aligned with
     * imageList by subtracting one when the marker sits first.
     */
    ArrayList<String> voucherUrlList = new ArrayList<>();
    ArrayList<OrderOtherFeeList> otherFeeList = new ArrayList<>();
    private ArrayList<OrderInfoResponse> orderList = new ArrayList<>();
    /**
     * Order numbers of the group in drop-off order; the first entry picks the order shown, and
     * OrderStatusCallback removes it on each completion.
     */
    ArrayList<String> offAddressOrderList = new ArrayList<>();
    /**
     * Set after expenses are confirmed for a non-zero use type, so that the next paySuccess push
     * clears the fees instead of reloading the order.
     */
    boolean isWaitingForPayment = false;

    public OrderDetailPresenter(@NonNull HostContext context, BaseDialogView view) {
        super(context, view);
    }



    /**
     * Builds a status-change request for the current order; the reply goes to OrderStatusCallback.
     */
    final void submitOrderStatus() {
        OrderStatusRequest request = new OrderStatusRequest();
        // 设置为：完成订单
        request.setModifyStatus(2);
        request.setOrderType(orderInfo.getOrderType());
        request.setPlateNo(orderInfo.getPlateNo());
        request.setTripCarpoolNo(orderInfo.getCarPoolNo());
        // With a carpool group and source "55", every group order number is sent joined by commas,
        // e.g. A1 and B2 give "A1,B2"; in all other cases only the current order number is sent.
        if (NullPointUtils.isEmpty(carPoolInfo) || !orderInfo.getOrderSource().equals("55")) {
            request.setTripOrderNo(orderInfo.getOrderNo());
        } else {
            StringBuilder orderNo = new StringBuilder();
            for (OrderInfoResponse response : carPoolInfo.getOrderList()) {
                orderNo.append(response.getOrderNo()).append(",");
            }
            // Drops the comma the loop leaves after the last number.
            orderNo.deleteCharAt(orderNo.length() - 1);
            request.setTripOrderNo(orderNo.toString());
        }
        // 传值：公司ID和车型
        GetDriverInfoResponse driverInfo = getGlobalConfig().getDriverInfo();
        // Company id and vehicle model are optional; missing driver info or a missing car leaves
        // them unset on the request.
        if (!NullPointUtils.isEmpty(driverInfo)) {
            request.setCompanyId(driverInfo.getLeasesCompanyId());
            if (!NullPointUtils.isEmpty(driverInfo.getCarResponse())) {
                request.setVehicleModel(driverInfo.getCarResponse().getVehicleModel());
            }
        }
        new OrderStatusProtocol().request(request
                , new OrderStatusCallback(this));
    }

    /**
     * Intent for a carpool group; onViewCreated reads it back and picks which order of the group
     * to show.
     */
    public static Intent createCarPoolIntent(Context context, CarPoolNoListResponse order) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("KEY_TOTAL_ORDER_INFO", order);
        return intent;
    }


    /**
     * Single-order Intent with isTraveling false, which shows the page with the editable fee
     * section.
     */
    public static Intent createIntent(Context context, OrderInfoResponse order) {
        return createIntent(context, order, false);
    }

    /**
     * Passing isTraveling true puts the page in trip mode, the same as opening it with a carpool
     * group.
     */
    public static Intent createIntent(Context context, OrderInfoResponse order
            , boolean isTraveling) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("KEY_ORDER_INFO", order);
        intent.putExtra("KEY_IS_TRAVELING", isTraveling);
        return intent;
    }

    /**
     * Fetches the order details by order number and carpool number; OrderInfoCallback then
     * rebuilds the fee, voucher and photo state from the reply.
     */
    final void loadOrderInfo() {
        OrderInfoRequest request = new OrderInfoRequest();
        request.setOrderNo(orderInfo.getOrderNo());
        request.setCarPoolNo(orderInfo.getCarPoolNo());
        new OrderInfoProtocol().request(request, new OrderInfoCallback(this));
    }


    /**
     * Called by OrderInfoCallback for status 11, payment status "0" and use type 2; the returned
     * pay-order info is shown as the tip.
     */
    final void loadCarPoolPayOrder() {
        CarPoolPayOrderRequest request = new CarPoolPayOrderRequest();
        request.setOrderNo(orderInfo.getOrderNo());
        new CarPoolPayOrderProtocol().request(request, new ProtocolCallback<BaseJsonResponse<CarPoolPayOrderResponse>>() {
            @Override
            public void onSuccess(BaseJsonResponse<CarPoolPayOrderResponse> response) {
                getView().showTip(response.getResult().getPayOrderInfo());
            }
        });
    }



    /**
     * Plays the completion prompt, opens the home page and posts a RecordingEvent with null; it
     * does not close this page, which OrderStatusCallback does afterwards.
     */
    final void onOrderCompleted() {
        AudioPlayer.INSTANCE.play("voice_order_completed", null);
        // 跳转到首页
        getContext().startActivity(DriverHomePresenter.createIntent(getContext()));
        // 发送录音事件
        EventBus.getDefault().post(new RecordingEvent(null));
    }


    /**
     * Example: original price 100 at status 7 with fees 10 and 5 gives 115; below status 7 the
     * result stays 100 whatever the fees are. The result is passed to setTotalDistance.
     */
    final void updateTotalFee() {
        totalFee = orderInfo.getCostResponse().getOriginalPrice();
        if (orderInfo.getOrderStatus() >= 7 && !NullPointUtils.isEmpty(otherFeeList)) {
            for (OrderOtherFeeList order : otherFeeList) {
                totalFee += order.getTollFee();
            }
        }
        getView().setTotalDistance(totalFee);
    }


    /**
     * Uploads the images one after another.
     *
     * @param selectableOptions - Images to upload.
     */
    private void uploadImages(ArrayList<String> selectableOptions) {
        // Ends the chain of uploads once the list is empty; each step removes the head, so the
        // caller's list is consumed.
        if (selectableOptions.size() == 0) {
            getView().hideLoading();
            return;
        }
        String imageFile = selectableOptions.remove(0);
        new OssImageUploader(getContext()).uploadWithReferer(imageFile, uploadPolicy, new OssImageUploader.UploadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String errorMessage) {
                // A failed image is not retried: the upload policy is requested again, the error
                // is shown, and the chain moves on to the next image.
                requestUploadPolicy();
                ToastUtils.toastInCenter(errorMessage);
                uploadImages(selectableOptions);
            }

            @Override
            public void onSuccess(ArrayList<String> ossAddrList) {
                if (!NullPointUtils.isEmpty(ossAddrList)) {
                    // Every returned URL goes to the voucher list, but only the first is added to
                    // the shown images.
                    voucherUrlList.addAll(ossAddrList);
                    imageList.add(ossAddrList.get(0));
                    // Keeps at most three entries, e.g. marker plus three photos drops the marker
                    // at index 0.
                    if (imageList.size() > 3) {
                        imageList.remove(0);
                    }
                    getView().showFeeItems(imageList, true);
                } else {
                    ToastUtils.toastInCenter("图片上传失败");
                }
                // The next upload starts only after this one reports back, so images go up one at
                // a time.
                uploadImages(selectableOptions);
            }
        });
    }


    @Override
    public void removePhoto(int index) {
        // An index past the end of the shown list is ignored.
        if (imageList.size() <= index) {
            return;
        }
        // 删除已上传的图片地址
        if (!imageList.get(0).equals("DEFAULT_ADD")) {
            voucherUrlList.remove(index);
        } else {
            voucherUrlList.remove(index - 1);
        }
        // 删除显示的图片
        imageList.remove(index);
        // Puts the add slot back at the front once fewer than three entries remain and no marker
        // is there.
        if (imageList.size() < 3 &&
                !imageList.get(0).equals("DEFAULT_ADD")) {
            imageList.add(0, "DEFAULT_ADD");
        }
        getView().showFeeItems(imageList, true);
    }

    @Override
    public void onPhotosPicked(ArrayList<String> selectableOptions) {
        // Loading is set here, and the upload chain calls hideLoading when the list runs out.
        getView().setLoading(false);
        uploadImages(selectableOptions);
    }

    @Override
    public void increaseFee(int index) {
        // Fees at 9999.99 or above stay unchanged; otherwise one is added, so 9999.5 becomes
        // 10000.5.
        double distance = otherFeeList.get(index).getTollFee();
        if (distance >= 9999.99) {
            return;
        }
        otherFeeList.get(index).setTollFee(distance + 1);
        getView().showOtherFees(otherFeeList, index);
        updateTotalFee();
    }

    @Override
    public void goBack() {
        // Only the plain single-order view goes back; carpool and traveling views do not.
        if (NullPointUtils.isEmpty(carPoolInfo) && !isTraveling) {
            finishPage();
        }
    }

    @Override
    public void pickPhoto(int index) {
        // 此索引的数据，选择图片上传
        if (imageList.get(index).equals("DEFAULT_ADD")) {
            getView().showOptionDialog();
        }
    }

    @Override
    public void resetFees() {
        // Every fee goes to zero, and the list is shown again with index -1, as after a detail
        // load.
        for (OrderOtherFeeList order : otherFeeList) {
            order.setTollFee(0D);
        }
        // Refresh view
        getView().showOtherFees(otherFeeList, -1);
        updateTotalFee();
    }


    @Override
    public void confirmExpenses(boolean isFinishOrder) {
        ConfirmExpensesRequest request = new ConfirmExpensesRequest();
        request.setOrderNo(orderInfo.getOrderNo());
        for (OrderOtherFeeList order : otherFeeList) {
            // Maps fee types to request fields: 5 to in-house fee and 6 to missed-dinner fee;
            // types not listed, such as 1 and 3, are not sent.
            switch (order.getType()) {
                // 过桥费
                case 2:
                    request.setBridgeCost(order.getTollFee());
                    break;
                // 其他费用
                case 4:
                    request.setOtherCost(order.getTollFee());
                    break;
                case 5:
                    request.setInHouseFee(order.getTollFee());
                    break;
                case 6:
                    request.setMissDinnerFee(order.getTollFee());
                    break;
                default:
                    break;
            }
        }
        // Sends all uploaded voucher URLs, including those loaded from the server.
        request.setVoucherUrlList(voucherUrlList);
        request.setUseType(orderInfo.getUseType());
        // The finish flag travels to the callback, where true leads on into submitOrderStatus.
        new ConfirmExpensesProtocol().request(request
                , new ConfirmExpensesCallback(this, isFinishOrder));
    }

    @Override
    public void refreshOrderInfo() {
        // Both refreshOrderInfo and reloadOrderInfo only reload the order details.
        loadOrderInfo();
    }

    @Override
    public int getMaxPickCount() {
        // Counts the marker as one entry, so [marker, a] leaves 3 - 1 = 2 photos to pick.
        return 3 - (imageList.size() - 1);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        // The host context is cast to Activity to read the launch Intent.
        Intent intent = ((Activity) getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            orderInfo = (OrderInfoResponse) intent.getSerializableExtra("KEY_ORDER_INFO");
            carPoolInfo = (CarPoolNoListResponse) intent.getSerializableExtra("KEY_TOTAL_ORDER_INFO");
            isTraveling = intent.getBooleanExtra("KEY_IS_TRAVELING", false);
        }
        if (!NullPointUtils.isEmpty(carPoolInfo)) {
            if (!NullPointUtils.isEmpty(carPoolInfo.getOrderList())) {
                orderList = carPoolInfo.getOrderList();
                offAddressOrderList = carPoolInfo.getOffAddressOrderList();
                // Takes the group order whose number matches the first drop-off entry; for each
                // match it saves the carpool number and posts a location and GPS upload request.
                for (OrderInfoResponse order : orderList) {
                    if (order.getOrderNo().equals(offAddressOrderList.get(0))) {
                        orderInfo = order;
                        // 保存当前的拼车编号
                        AppRegistry.getPreferences().put(R.string.ry_sp_current_car_pool_no, orderInfo.getCarPoolNo());
                        // Request location and GPS upload.
                        EventBus.getDefault().post(new LocationAndUploadGPSEvent());
                    }
                }
            }
        }
        // With no order from the extras or the group, the page toasts and calls finishPage without
        // loading anything.
        if (NullPointUtils.isEmpty(orderInfo)) {
            ToastUtils.toast("订单数据错误");
            finishPage();
            return;
        }
        // A plain single order shows the fee section, hides the security center and shows the
        // order type text; trip mode does the opposite and shows "行程信息".
        if (NullPointUtils.isEmpty(carPoolInfo) && !isTraveling) {
            getView().setFeeVisible(true);
            getView().setSecurityCenterVisible(false);
            getView().showNotice(orderInfo.getOrderTypeStr());
        }
        else {
            getView().setFeeVisible(false);
            getView().setSecurityCenterVisible(true);
            getView().showNotice("行程信息");
        }
        loadOrderInfo();
    }

    @Override
    public void changeOrderStatus(boolean isFinishOrder) {
        // Gives a 100 ms vibration as feedback when the vibrator service is available.
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(100);
        }
        // Order type "1", non-zero use type, isFinishOrder true and payment status "0" route through
        // expense confirmation with the finish flag, which then submits the status. Everything
        // else submits the status directly.
        boolean isCharterPaySubmit = orderInfo.getOrderType().equals("1") &&
                orderInfo.getUseType() != 0 &&
                isFinishOrder &&
                orderInfo.getPaymentStatus().equals("0");
        if (isCharterPaySubmit) {
            confirmExpenses(true);
        } else {
            submitOrderStatus();
        }
    }

    @Override
    public void reloadOrderInfo() {
        loadOrderInfo();
    }

    @Override
    public void decreaseFee(int index) {
        double distance = otherFeeList.get(index).getTollFee();
        // Above 1 the fee drops by one, from 0 up to 1 it goes to 0, and at 0 or below it stays;
        // e.g. 3.2 gives 2.2 and 0.5 gives 0.
        if (distance > 1) {
            distance -= 1;
        } else if (distance > 0 && distance <= 1) {
            distance = 0;
        }
        otherFeeList.get(index).setTollFee(distance);
        getView().showOtherFees(otherFeeList, index);
        updateTotalFee();
    }

    @Override
    public void openSecurityCenter() {
        getContext().startActivity(SecurityCenterPresenter.createIntent(getContext()));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PushEvent event) {
        // Only "paySuccess" pushes are handled; when no payment is awaited the order is reloaded
        // to pick up the new state.
        if (!NullPointUtils.isEmpty(event)) {
            // 订单支付成功
            if (event.getPushType().equals("paySuccess")) {
                if (isWaitingForPayment) {
                    isWaitingForPayment = false;
                    getView().clearFees();
                } else {
                    loadOrderInfo();
                }
            }
        }
    }


    /**
     * 更新费用值
     *
     * @param event {@link LabelCountPair}
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LabelCountPair event) {
        // The count is used as an index into otherFeeList and the label is parsed as the new
        // amount; a non-numeric label makes Double.parseDouble throw NumberFormatException.
        otherFeeList.get(event.getCount())
                .setTollFee(Double.parseDouble(event.getLabel()));
        updateTotalFee();
    }

    /**
     * Handles the confirm-expenses reply; presenter.super() binds this inner callback type of
     * LoadingPresenter to the given presenter.
     */
    static class ConfirmExpensesCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<ConfirmExpensesResponse>> {
        final OrderDetailPresenter presenter;
        final boolean isFinishOrder;

        ConfirmExpensesCallback(OrderDetailPresenter presenter, boolean isFinishOrder) {
            presenter.super();
            this.presenter = presenter;
            this.isFinishOrder = isFinishOrder;
        }

        @Override
        public void onSuccess(BaseJsonResponse<ConfirmExpensesResponse> response) {
            // An empty result does nothing; otherwise the finish flag submits the status, use type
            // 0 reloads the order, and other use types show the total and wait for payment.
            if (!NullPointUtils.isEmpty(response.getResult())) {
                if (this.isFinishOrder) {
                    this.presenter.submitOrderStatus();
                } else if (this.presenter.orderInfo.getUseType() == 0) {
                    this.presenter.loadOrderInfo();
                } else {
                    // A positive double price type passes -1.0 instead of the computed total.
                    this.presenter.getView().showTotalFee(this.presenter.orderInfo.getCostResponse().getDoublePriceType() > 0 ? -1.0d : this.presenter.totalFee, response.getResult().getPayOrderInfo());
                    this.presenter.isWaitingForPayment = true;
                }
            }
        }
    }

    /**
     * Runs after the status change is accepted and always ends with finishPage.
     */
    static class OrderStatusCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OrderStatusResponse>> {
        final OrderDetailPresenter presenter;

        OrderStatusCallback(OrderDetailPresenter presenter) {
            presenter.super();
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(BaseJsonResponse<OrderStatusResponse> response) {
            // An empty result leaves the page open.
            if (!NullPointUtils.isEmpty(response.getResult())) {
                ToastUtils.toastInCenter(response.getMessage());
                // For order type "0" outside source "55", the first drop-off is removed; if more
                // remain, the next-destination prompt plays and the travel page opens with the
                // shorter list, otherwise the order completes.
                if (this.presenter.orderInfo.getOrderType().equals("0")) {
                    if (this.presenter.orderInfo.getOrderSource().equals("55")) {
                        this.presenter.onOrderCompleted();
                    } else {
                        this.presenter.offAddressOrderList.remove(0);
                        if (!NullPointUtils.isEmpty(this.presenter.offAddressOrderList)) {
                            AudioPlayer.INSTANCE.play("voice_to_next_destination", null);
                            this.presenter.carPoolInfo.setOffAddressOrderList(this.presenter.offAddressOrderList);
                            this.presenter.getContext().startActivity(TravelPresenter.createTravelIntent(this.presenter.getContext(), this.presenter.carPoolInfo));
                        } else {
                            this.presenter.onOrderCompleted();
                        }
                    }
                } else {
                    this.presenter.onOrderCompleted();
                }
                // Runs on every branch of a non-empty result, so the page closes after completion
                // or after moving on to travel.
                this.presenter.finishPage();
            }
        }
    }
}
