/*
 * Runs the charter order detail screen. It reads the order and two flags from the launching
 * intent, then shows either the fee editor or the security center entry. It refetches the order
 * through requestOrderInfo, whose callback rebuilds feeList and redraws the view. Drivers adjust
 * extra fees for each type and upload voucher photos; photoUrls and voucherUrls are kept in step,
 * with an add placeholder at index 0 while the grid is editable. Confirming the cost runs a fixed
 * chain: a renewal check, an optional renewal confirmation, the expense submission, and then a
 * fresh order fetch. The helper callbacks read and write the package-private fields orderInfo,
 * feeList, photoUrls and isLastDay.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.UploadPhotoPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LabelCountPair;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.ConfirmExpensesRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.GetOrderRenewalRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderRenewalConfirmRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderStatusRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.MultifunctionalFee;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.OrderOtherFeeList;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.ConfirmExpensesProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.GetOrderRenewalProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderInfoProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderRenewalConfirmProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderStatusProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.OssImageUploader;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.CharterOrderDetailsActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderFeeListView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderStateListView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.SecurityCenterPresenter;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.mvp.view.HostContext;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.ConfirmExpensesResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderStatusResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;

public class CharterOrderDetailsPresenter extends UploadPhotoPresenter<OrderFeeListView> implements OrderStateListView{
    /**
     * Recomputed from scratch by refreshTotalFee on every fee change, so it never carries a sum
     * over from an earlier call.
     */
    private double totalFee;
    /**
     * Set from the intent in onViewCreated and replaced by RequestOrderInfoCallback on each
     * successful fetch. Every request builder reads its order or carpool number, so it has to be
     * non-null before any of them run.
     */
    OrderInfoResponse orderInfo;
    /**
     * Grid contents for the view: uploaded image URLs, plus the "DEFAULT_ADD" placeholder at index
     * 0 while the grid is editable and holds fewer than three photos.
     */
    ArrayList<String> photoUrls = new ArrayList<>();
    /**
     * URLs sent by submitExpenses. Unlike photoUrls it never holds the placeholder, so its indices
     * are one lower whenever the placeholder is present.
     */
    private ArrayList<String> voucherUrls = new ArrayList<>();
    /**
     * Extra fees, one entry per fee type. Positions coming from the view index directly into this
     * list.
     */
    ArrayList<OrderOtherFeeList> feeList = new ArrayList<>();
    /**
     * True during the trip: hides the fee area, shows the security center and makes goBack do
     * nothing.
     */
    private boolean isTraveling;
    /**
     * Starts from the intent and is overwritten by RenewalCallback. It chooses between the payment
     * screen and the status change in finishOrder, and picks the completion hint text.
     */
    boolean isLastDay;

    public CharterOrderDetailsPresenter(@NonNull HostContext hostContext, BaseDialogView dialogView) {
        super(hostContext, dialogView);
    }

    @Override
    public void increaseFee(int position) {
        // Caps increments: a press at 9998.99 gives 9999.99, and every press after that returns
        // without change.
        double tollFee = feeList.get(position).getTollFee();
        if (tollFee >= 9999.99) return;
        tollFee++;
        feeList.get(position).setTollFee(tollFee);
        // The view is redrawn and the total recomputed after every change, so the shown sum
        // follows feeList.
        getView().showOtherFees(feeList, position);
        refreshTotalFee();
    }

    @Override
    public void removePhoto(int position) {
        // Positions past the end of the grid are ignored.
        if (photoUrls.size() <= position) return;
        // With the placeholder at index 0, grid position p maps to voucher index p - 1. For
        // example, tapping position 2 in [add, a, b] removes voucher 1, which is b.
        if (!photoUrls.get(0).equals("DEFAULT_ADD")) {
            voucherUrls.remove(position);
        } else {
            voucherUrls.remove(position - 1);
        }
        photoUrls.remove(position);
        // Once there are fewer than three photos, the add placeholder is put back at the front so
        // another pick is possible; if it is already there, nothing is added.
        if (photoUrls.size() < 3) {
            if (!photoUrls.get(0).equals("DEFAULT_ADD")) {
                photoUrls.add(0, "DEFAULT_ADD");
            }
        }
        getView().showFeeItems(photoUrls, true);
    }

    @Override
    public void decreaseFee(int position) {
        double tollFee = feeList.get(position).getTollFee();
        // Steps down by one while the fee is above 1. Anything in (0, 1] snaps to 0, so 0.5
        // becomes 0, and a fee of 0 stays 0.
        if (tollFee > 1) {
            tollFee--;
        } else if (tollFee > 0 && tollFee <= 1) {
            tollFee = 0;
        }
        feeList.get(position).setTollFee(tollFee);
        getView().showOtherFees(feeList, position);
        refreshTotalFee();
    }

    @Override
    public void goBack() {
        // Back does nothing during the trip, which keeps the driver on this screen.
        if (!isTraveling) {
            finish();
        }
    }

    /**
     * Order info is refetched each time the screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Because this fetch repeats on every resume, RequestOrderInfoCallback must handle a
        // feeList that already has entries; it keeps local edits except at status 10.
        requestOrderInfo();
    }

    private void requestRenewal() {
        GetOrderRenewalRequest request = new GetOrderRenewalRequest();
        request.setCarPoolNo(orderInfo.getCarPoolNo());
        // The renewal answer decides what happens next: a confirmation prompt or straight
        // submission, as chosen in RenewalCallback.
        new GetOrderRenewalProtocol().request(request, new RenewalCallback(this));
    }

    @Override
    public void confirmCost() {
        // Confirming the cost never submits directly. The renewal check always runs first, and
        // submitExpenses is reached only from its callbacks.
        requestRenewal();
    }

    @Override
    public void openMileageConfirm() {
        getContext().startActivity(PreTravelConfirmPresenter.newIntent(getContext(), orderInfo, true));
    }

    @Override
    public void onPhotosPicked(ArrayList<String> selectableImageUrls) {
        getView().setLoading(false);
        uploadPhotos(selectableImageUrls);
    }

    @Override
    public void pickPhoto(int position) {
        // Only the add placeholder opens the picker; taps on real photos do nothing here.
        if (photoUrls.get(position).equals("DEFAULT_ADD")) {
            getView().showOptionDialog();
        }
    }

    @Override
    public void showFeeExplanation(int position) {
        final CommonDialog dialog = new CommonDialog(getContext());
        StringBuilder content = new StringBuilder();
        // With no fee config the dialog opens with empty text. Rule mode 2 shows only the first
        // entry's fee as a single price. Any other mode lists one line per entry with its floor
        // and fee, so entries (3, 20) and (5, 30) give two lines.
        if (!NullPointUtils.isEmpty(orderInfo.getMultifunctionalFeeConfigList())) {
            if (orderInfo.getCostResponse().getRuleMode() == 2) {
                content.append("一口价：").append(orderInfo.getMultifunctionalFeeConfigList().get(0).getFee());
            } else {
                for (MultifunctionalFee multifunctionalFee : orderInfo.getMultifunctionalFeeConfigList()) {
                    content.append(multifunctionalFee.getFloor()).append("楼：").append(multifunctionalFee.getFee()).append("元").append("\n");
                }
            }
        }
        dialog.showWithButtons("租用爬楼机设备", content.toString(), null, "我知道了", false, new CommonDialog.CommonDialogListener() {

            @Override
            public void onConfirm() {
                dialog.dismiss();
            }

            @Override
            public void onCancel() {}
        });
    }

    @Override
    public void resetFees() {
        // Zeroes every fee but keeps the entries, so their types and edit flags stay as they were.
        for (OrderOtherFeeList feeList : feeList) {
            feeList.setTollFee(0);
        }
        getView().showOtherFees(feeList, -1);
        refreshTotalFee();
    }

    @Override
    public void finishOrder() {
        // Nothing happens unless the order status is 10.
        if (orderInfo.getOrderStatus() == 10) {
            if (isLastDay) {
                // On the last day the driver goes to the payment screen, and no status request is
                // sent.
                getContext().startActivity(CharterPaymentPresenter.createIntent(getContext(), orderInfo));
            } else {
                OrderStatusRequest request = new OrderStatusRequest();
                request.setModifyStatus(2);
                request.setOrderType(orderInfo.getOrderType());
                request.setPlateNo(orderInfo.getPlateNo());
                request.setTripCarpoolNo(orderInfo.getCarPoolNo());
                request.setTripOrderNo(orderInfo.getOrderNo());
                // Company id and vehicle model are added only when the cached driver info and its
                // car details exist; otherwise the request is sent without them.
                GetDriverInfoResponse driverInfo = getGlobalConfig().getDriverInfo();
                if (!NullPointUtils.isEmpty(driverInfo)) {
                    request.setCompanyId(driverInfo.getLeasesCompanyId());
                    if (!NullPointUtils.isEmpty(driverInfo.getCarResponse())) {
                        request.setVehicleModel(driverInfo.getCarResponse().getVehicleModel());
                    }
                }
                new OrderStatusProtocol().request(request, new OrderStatusCallback(this));
            }
        }
    }

    @Override
    public void openSecurityCenter() {
        getContext().startActivity(SecurityCenterPresenter.createIntent(getContext()));
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        // The host context is cast to the Activity started with createIntent, and these keys must
        // match the ones written there.
        Intent intent = ((Activity) getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            orderInfo = (OrderInfoResponse) intent.getSerializableExtra("KEY_ORDER_INFO");
            isTraveling = intent.getBooleanExtra("KEY_IS_TRAVELING", false);
            isLastDay = intent.getBooleanExtra("KEY_IS_LAST_DAY", false);
        }
        // Exactly one of the fee area and the security center is visible.
        if (isTraveling) {
            getView().setFeeVisible(false);
            getView().setSecurityCenterVisible(true);
        } else {
            getView().setFeeVisible(true);
            getView().setSecurityCenterVisible(false);
        }
        getView().showOrderDetail(orderInfo);
        showCompletionHint();
        // Statuses other than 10 and 11 start an editable grid holding only the placeholder.
        // Statuses 10 and 11 load the server's fees as locked entries, and each entry's
        // certificate URL becomes a photo.
        if (orderInfo.getOrderStatus() != 10 && orderInfo.getOrderStatus() != 11) {
            photoUrls.add(0, "DEFAULT_ADD");
            getView().showFeeItems(photoUrls, true);
        } else {
            if (!NullPointUtils.isEmpty(orderInfo.getOrderOtherFeeList())) {
                feeList = orderInfo.getOrderOtherFeeList();
                for (OrderOtherFeeList feeList : feeList) {
                    feeList.setEdit(false);
                    if (!NullPointUtils.isEmpty(feeList.getCertificateUrl())) {
                        photoUrls.add(feeList.getCertificateUrl());
                    }
                }
                // Drops the first type-1 entry from display. The break is required because
                // continuing a for-each over an ArrayList after a removal throws
                // ConcurrentModificationException.
                for (OrderOtherFeeList fee : feeList) {
                    if (fee.getType() == 1) {
                        feeList.remove(fee);
                        break;
                    }
                }
                getView().showOtherFees(feeList, -1);
                getView().showFeeItems(photoUrls, false);
            }
            refreshTotalFee();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LabelCountPair labelCountPair) {
        // The event's count is the feeList index and its label is the new fee text; label "12.5"
        // with count 0 sets the first entry to 12.5.
        feeList.get(labelCountPair.getCount()).setTollFee(Double.parseDouble(labelCountPair.getLabel()));
        refreshTotalFee();
    }

    final void showRenewalTip(int days) {
        // Confirming the early-return notice sends action type 1, whose callback then submits the
        // expenses.
        DialogUtils.showConfirmAlert("提醒", "您好，本订单的客户已做了提前还车" + days + "天的申请\n请按最新行程进行，详情可咨询线下调度人员。", getContext(), (dialog, which) -> confirmRenewal(1));
    }

    final void showCompletionHint() {
        if (isLastDay) {
            getView().showMessage("服务已完成，前往收款");
        } else {
            getView().showMessage("返回首页");
        }
    }

    /**
     * Both confirmation paths end in submitExpenses through RenewalConfirmCallback: action 0 comes
     * from the renewal prompt and action 1 from the early-return notice.
     */
    final void confirmRenewal(int actionType) {
        OrderRenewalConfirmRequest mRequest = new OrderRenewalConfirmRequest();
        mRequest.setActionType(actionType);
        mRequest.setCarPoolNo(orderInfo.getCarPoolNo());
        new OrderRenewalConfirmProtocol().request(mRequest, new RenewalConfirmCallback(this));
    }

    /**
     * Writes the three extras that onViewCreated reads back; the order is read back with
     * getSerializableExtra.
     */
    public static Intent createIntent(Context context, OrderInfoResponse orderInfoResponse, boolean isTraveling, boolean isLastDay) {
        Intent intent = new Intent(context, CharterOrderDetailsActivity.class);
        intent.putExtra("KEY_ORDER_INFO", orderInfoResponse);
        intent.putExtra("KEY_IS_TRAVELING", isTraveling);
        intent.putExtra("KEY_IS_LAST_DAY", isLastDay);
        return intent;
    }

    @Override
    public void refreshOrderInfo() {
        requestOrderInfo();
    }

    final void refreshTotalFee() {
        // Starts from the server's order amount each time, and only at status 7 are local fees
        // added. For example, "300" plus fees 20 and 15 gives 335; at any other status the total
        // is the server amount alone.
        totalFee = Double.parseDouble(orderInfo.getCostResponse().getOrderAmount());
        if (orderInfo.getOrderStatus() == 7 && !NullPointUtils.isEmpty(feeList)) {
            for (OrderOtherFeeList orderOtherFeeList : feeList) {
                totalFee = totalFee + orderOtherFeeList.getTollFee();
            }
        }
        getView().setTotalDistance(totalFee);
    }

    final void requestOrderInfo() {
        OrderInfoRequest orderInfoRequest = new OrderInfoRequest();
        // Only the order and carpool numbers of the current orderInfo are sent; the result
        // replaces orderInfo in RequestOrderInfoCallback.
        orderInfoRequest.setOrderNo(orderInfo.getOrderNo());
        orderInfoRequest.setCarPoolNo(orderInfo.getCarPoolNo());
        new OrderInfoProtocol().request(orderInfoRequest, new RequestOrderInfoCallback(this));
    }

    final void submitExpenses() {
        ConfirmExpensesRequest request = new ConfirmExpensesRequest();
        request.setOrderNo(orderInfo.getOrderNo());
        // Each fee type maps to one request field: 2 bridge, 3 parking, 4 other, 5 in-house, 6
        // missed dinner, 9 multifunctional. Other types, including 1, are not sent, and if two
        // entries share a type the later one wins.
        for (OrderOtherFeeList orderOtherFeeList : feeList) {
            switch (orderOtherFeeList.getType()) {
                case 2:
                    request.setBridgeCost(orderOtherFeeList.getTollFee());
                    break;
                case 3:
                    request.setParkingCost(orderOtherFeeList.getTollFee());
                    break;
                case 4:
                    request.setOtherCost(orderOtherFeeList.getTollFee());
                    break;
                case 5:
                    request.setInHouseFee(orderOtherFeeList.getTollFee());
                    break;
                case 6:
                    request.setMissDinnerFee(orderOtherFeeList.getTollFee());
                    break;
                case 9:
                    request.setMultifunctionalFee(orderOtherFeeList.getTollFee());
                    break;
            }
        }
        // Voucher URLs come only from uploads, not from the grid, so the placeholder is never
        // submitted.
        request.setVoucherUrlList(voucherUrls);
        request.setUseType(orderInfo.getUseType());
        new ConfirmExpensesProtocol().request(request, new ConfirmExpensesCallback(this));
    }

    @Override
    public int getMaxPickCount() {
        // Counts free slots out of three, taking index 0 as the placeholder: [add, a] gives 3 - (2
        // - 1) = 2.
        return 3 - (photoUrls.size() - 1);
    }

    private void uploadPhotos(final ArrayList<String> images) {
        // An empty list ends the chain, and this is where the loading indicator is hidden.
        if (images.size() == 0) {
            getView().hideLoading();
            return;
        }
        // Consumes the caller's list from the front. Each callback recurses on the rest, so
        // uploads run one after another.
        String imagePath = images.remove(0);
        OssImageUploader ossImageUploader = new OssImageUploader(getContext());
        ossImageUploader.uploadWithReferer(imagePath, uploadPolicy, new OssImageUploader.UploadCallback() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(ArrayList<String> urlList) {
                if (!NullPointUtils.isEmpty(urlList)) {
                    voucherUrls.addAll(urlList);
                    photoUrls.add(urlList.get(0));
                    // A third photo pushes the list to four entries, and dropping index 0 removes
                    // the placeholder: [add, a, b] plus c becomes [a, b, c].
                    if (photoUrls.size() > 3) {
                        photoUrls.remove(0);
                    }
                    getView().showFeeItems(photoUrls, true);
                } else {
                    ToastUtils.toastInCenter("图片上传失败");
                }
                uploadPhotos(images);
            }

            @Override
            public void onError(String info) {
                // Requests a new upload policy and still moves on to the next image, so one
                // failure does not stop the batch.
                requestUploadPolicy();
                ToastUtils.toastInCenter(info);
                uploadPhotos(images);
            }
        });
    }

    /**
     * After the expenses are saved, the order is fetched again so the view shows the server's fee
     * state.
     */
    static class ConfirmExpensesCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<ConfirmExpensesResponse>> {
        final CharterOrderDetailsPresenter presenter;

        ConfirmExpensesCallback(CharterOrderDetailsPresenter charterOrderDetailsPresenter) {
            // LoadingProtocolCallback is an inner class of LoadingPresenter, so this qualified
            // super call makes the presenter its enclosing instance.
            charterOrderDetailsPresenter.super();
            presenter = charterOrderDetailsPresenter;
        }

        @Override
        public void onSuccess(BaseJsonResponse<ConfirmExpensesResponse> confirmExpensesResponseBaseJsonResponse) {
            if (!NullPointUtils.isEmpty(confirmExpensesResponseBaseJsonResponse.getResult())) {
                presenter.requestOrderInfo();
            }
        }
    }

    static class OrderStatusCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OrderStatusResponse>> {
        final CharterOrderDetailsPresenter presenter;

        OrderStatusCallback(CharterOrderDetailsPresenter charterOrderDetailsPresenter) {
            charterOrderDetailsPresenter.super();
            presenter = charterOrderDetailsPresenter;
        }

        @Override
        public void onSuccess(BaseJsonResponse<OrderStatusResponse> orderStatusResponseBaseJsonResponse) {
            // On success the driver sees the server message, then an alert naming the plate.
            // Confirming the alert opens the home screen and closes this one.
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
}
