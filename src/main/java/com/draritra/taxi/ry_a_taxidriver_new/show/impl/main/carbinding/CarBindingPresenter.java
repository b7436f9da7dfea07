/*
 * Drives the car-binding screen. It loads vehicles filtered by the typed plate number and by the
 * driver info carried in the start intent, keeps one selected vehicle, and submits the binding.
 * For drivers whose type is 2 and who are not taxi-online drivers, confirming first needs cached
 * or freshly fetched unlock counts and may show a confirm message. Binding for them first checks
 * unfinished tasks, whose dialog can open video playback instead of binding. createIntent stores
 * the driver info under the key that onViewCreated reads back.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.request.CarListRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.request.PubDriverVehicleRefRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response.CarListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response.VehicleUnlockTimesResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.UnfinishedTaskListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.car.CarListProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.car.PubDriverVehicleRefProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.car.VehicleUnlockTimesProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.video.UnfinishedTaskListProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.UnfinishedTaskDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.CarBindingActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.WeChatQRCodeActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.CarBindingView2;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.CarListView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play.VideoListPresenter;
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

import app.mvp.view.HostContext;

import java.util.ArrayList;

public class CarBindingPresenter extends PermissionPresenter<CarListView> implements CarBindingView2 {
    /**
     * Reused for every load: it is cleared before each request and refilled on success, so the
     * view is always handed this same list instance.
     */
    private ArrayList<CarListResponse> carList = new ArrayList<>();
    /**
     * Empty until a list item is picked; confirmBinding stops with a toast while it is empty.
     */
    private String selectedVehicleId = "";
    /**
     * Only read when building the unlock confirm message.
     */
    private String selectedPlateNo = "";
    /**
     * Sent as the full-plate-number filter; it stays empty until setPlateNo is called and takes
     * effect on the next list request.
     */
    private String inputPlateNo = "";
    /**
     * Null when the intent has no driver-info extra; every read below is guarded by an isEmpty
     * check.
     */
    private GetDriverInfoResponse driverInfo;
    /**
     * Null until the first successful loadUnlockTimes; after that it serves as a cache and is only
     * replaced by another successful load.
     */
    private VehicleUnlockTimesResponse unlockTimes = null;
    /**
     * Created on the first non-empty unfinished-task result, reused afterwards, and dismissed in
     * onDestroy.
     */
    private UnfinishedTaskDialog loadingDialog = null;

    public CarBindingPresenter(@NonNull HostContext activity, BaseDialogView baseDialogView) {
        super(activity, baseDialogView);
    }

    @Override
    public void search() {
        // Only asks the view to refresh; the list request itself is made by loadCarList.
        getView().startRefresh();
    }

    @Override
    public void bindVehicle() {
        // The type here comes from the logged-in user, as in confirmBinding, so driverInfo may be
        // absent when binding.
        if (getUserInfo().getUser().getDriverType() == 2 && !getUserInfo().getUser().isTaxiOnlineDriver()) {
            // For these drivers the binding waits until the unfinished-task check has passed.
            checkUnfinishedTasks();
        } else {
            requestBindVehicle();
        }
    }

    @Override
    public void loadCarList() {
        requestCarList();
    }

    @Override
    public void onViewCreated(Bundle savedState, View view) {
        super.onViewCreated(savedState, view);
        // The host context is cast to Activity, so this presenter must live in an Activity; the
        // extra is the one written by createIntent.
        Intent intent = ((Activity) getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            driverInfo = (GetDriverInfoResponse) intent.getSerializableExtra("KEY_DRIVER_INFO");
        }

        // Returning here matters, because the driver-type check below calls getUser on the user
        // info.
        if (getUserInfo().isLoggedIn() == false) {
            //未登陆
            finishPage();
            return;
        }

        if (getUserInfo().getUser().getDriverType() == 2
                && !getUserInfo().getUser().isTaxiOnlineDriver()) {
            // Prefetches the counts without showing them or prompting, so a later confirmBinding
            // can use the cached value at once.
            loadUnlockTimes(false, false);
        }
    }

    private void requestBindVehicle() {
        PubDriverVehicleRefRequest request = new PubDriverVehicleRefRequest();
        // The bind state is set only when driver info exists: bound state 0 maps to 0, and any
        // other value maps to 2 (for example 1 gives 2). Without driver info the request keeps its
        // default.
        if (!NullPointUtils.isEmpty(driverInfo)) {
            if (driverInfo.getBoundState() == 0) {
                request.setBindState(0);
            } else {
                request.setBindState(2);
            }
        }
        request.setVehicleId(selectedVehicleId);

        PubDriverVehicleRefProtocol protocol = new PubDriverVehicleRefProtocol();
        // On success, BindResultCallback toasts the server message and closes the page.
        protocol.request(request, new BindResultCallback(this));
    }

    /**
     * Requires unlockTimes to be non-null; both callers call it only after the counts are cached
     * or have just been set.
     */
    private void showUnlockConfirm() {
        // check limit times
        String message = "";
        boolean okNeeded = false;
        // A prompt is built only when a remaining count is exactly 1. Today 1 with weekly 3 gives
        // the plate line, the today line, the question and the closing note. Today 2 with weekly 5
        // gives no prompt, and binding goes straight ahead.
        if (unlockTimes.getTodayLeftCount() == 1 || unlockTimes.getWeeklyLeftCount() == 1) { // need tooltip
            StringBuilder sb = new StringBuilder();
            // The message lines are joined with newlines, starting with the selected plate number.
            sb.append("\u8f66\u724c\u53f7\uff1a").append(selectedPlateNo).append("\n");
            if (unlockTimes.getTodayLeftCount() == 1) { // 本日剩余解锁次数
                sb.append("\u672c\u65e5\u5269\u4f59\u89e3\u9501\u6b21\u6570\uff1a").append(unlockTimes.getTodayLeftCount()).append("\u6b21").append("\n");
            }
            if (unlockTimes.getWeeklyLeftCount() == 1) { // 本周剩余解锁次数
                sb.append("\u672c\u5468\u5269\u4f59\u89e3\u9501\u6b21\u6570\uff1a").append(unlockTimes.getWeeklyLeftCount()).append("\u6b21").append("\n");
            }
            sb.append("\u8bf7\u95ee\u662f\u5426\u7ee7\u7eed\uff1f").append("\n");
            sb.append("\uff08\u672c\u65e5\u6216\u672c\u5468\u5df2\u89e3\u9501\u8fc7\u7684\u8f66\u8f86\u4e0d\u5360\u7528\u89e3\u9501\u989d\u5ea6\uff09");
            message = sb.toString();
            okNeeded = true;
        }
        if (okNeeded == true) {
            getView().showUnlockConfirm(message);
        } else {
            // With no prompt needed, control goes to bindVehicle, which still runs the
            // unfinished-task check for these drivers.
            bindVehicle();
            return;
        }
    }

    /**
     * The flags pick what follows a successful load. onViewCreated passes (false, false) to
     * prefetch, showUnlockTimes passes (true, false) to display, and confirmBinding passes (false,
     * true) to continue into the prompt.
     */
    private void loadUnlockTimes(Boolean showDataAfter, Boolean confirm) {
        new VehicleUnlockTimesProtocol().request(new ProtocolCallback<BaseJsonResponse<VehicleUnlockTimesResponse>>() {
            @Override
            public void onSuccess(BaseJsonResponse<VehicleUnlockTimesResponse> response) {
                // No onError is overridden here, so a failed load leaves the cache unchanged and
                // neither follow-up runs.
                unlockTimes = response.getResult();
                if (showDataAfter) {
                    getView().showUnlockTimesData(unlockTimes);
                }
                if (confirm) {
                    showUnlockConfirm();
                }
            }
        });
    }

    private void requestCarList() {
        // Cleared before the request, so after a failure both this list and the view, through
        // clearCarList, end up empty.
        carList.clear();
        CarListRequest request = new CarListRequest();
        request.setFullPlateNo(inputPlateNo);
        if (!NullPointUtils.isEmpty(driverInfo)) {
            // City and leasing company narrow the search only when driver info was passed in.
            request.setCity(driverInfo.getCity());
            request.setLeasesCompanyId(driverInfo.getLeasesCompanyId());
        }
        CarListProtocol protocol = new CarListProtocol();
        protocol.request(request, new ProtocolCallback<BaseJsonResponse<ArrayList<CarListResponse>>>() {
            @Override
            public void onError(ErrorMsg msg) {
                super.onError(msg);
                getView().clearCarList();
            }

            @Override
            public void onSuccess(BaseJsonResponse<ArrayList<CarListResponse>> response) {
                // A null or empty result still reaches showCarList, with the emptied list.
                if (!NullPointUtils.isEmpty(response.getResult())) {
                    carList.addAll(response.getResult());
                }
                getView().showCarList(carList);
            }
        });
    }


    /**
     * The driver info goes under the same key that onViewCreated reads back as a Serializable.
     */
    public static Intent createIntent(Context context, GetDriverInfoResponse driverInfo) {
        Intent intent = new Intent(context, CarBindingActivity.class);
        intent.putExtra("KEY_DRIVER_INFO", driverInfo);
        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so the task dialog does not outlive the page.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Fetches unfinished tasks with no loading indicator. A failed request or an empty list goes
     * straight to binding. A non-empty list holds the binding until the driver answers the dialog.
     */
    private void checkUnfinishedTasks() {
        UnfinishedTaskListProtocol protocol = new UnfinishedTaskListProtocol();
        protocol.request(new BaseJsonRequest(), new ProtocolCallback<BaseJsonResponse<ArrayList<UnfinishedTaskListResponse>>>() {
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            public void onError(ErrorMsg msg) {
                super.onError(msg);
                // A failed check does not block binding.
                requestBindVehicle();
            }

            @Override
            public void onSuccess(BaseJsonResponse<ArrayList<UnfinishedTaskListResponse>> response) {
                if (!response.getResult().isEmpty()) {
                    if (loadingDialog == null) {
                        // Created once on first need; later checks reuse the same dialog.
                        loadingDialog = new UnfinishedTaskDialog(getContext());
                    }
                    loadingDialog.showTasks(response.getResult(), new UnfinishedTaskDialog.UnfinishedTaskCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm(boolean confirm, @NonNull UnfinishedTaskListResponse task) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // confirm true binds the selected vehicle; false opens the video list
                            // for that task's progress id and does not bind.
                            if (confirm) {
                                requestBindVehicle();
                            } else { // watch
                                getContext().startActivity(VideoListPresenter.Navigator.createIntent(getContext(), task.getTaskProgressId()));
                            }
                        }

                        @Override
                        public void onTaskClick(@NonNull UnfinishedTaskListResponse task) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // Tapping a task opens its videos without binding; the bind request is
                            // not sent on this path.
                            getContext().startActivity(VideoListPresenter.Navigator.createIntent(getContext(), task.getTaskProgressId()));
                        }
                    });
                } else {
                    requestBindVehicle();
                }
            }
        });
    }

    @Override
    public void confirmBinding() {
        // Nothing is sent while no vehicle is selected.
        if (NullPointUtils.isEmpty(selectedVehicleId)) {
            ToastUtils.toast("\u8bf7\u9009\u62e9\u8f66\u8f86");
            return;
        }

        if (getUserInfo().getUser().getDriverType() == 2
                && !getUserInfo().getUser().isTaxiOnlineDriver()) {
            // Uses the cached counts when present. Otherwise it loads them with confirm set, so
            // the prompt follows once the load succeeds.
            if (unlockTimes != null) {
                showUnlockConfirm();
            } else {
                loadUnlockTimes(false, true);
            }
        } else {
            bindVehicle();
        }
    }

    @Override
    public void openWeChatQrCode() {
        getContext().startActivity(WeChatQRCodeActivity.Companion.createIntent(getContext(), 1));
    }

    @Override
    public void setPlateNo(String plateNo) {
        inputPlateNo = plateNo;
    }

    @Override
    public void showUnlockTimes() {
        // Shows the cached counts, or loads them with the show flag set.
        if (unlockTimes != null) {
            getView().showUnlockTimesData(unlockTimes);
        } else {
            loadUnlockTimes(true, false);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Out-of-range positions are ignored.
        if (ListUtils.checkPositionRight(position, carList)) {
            CarListResponse item = carList.get(position);
            // For a vehicle with bound state 1, only one with vehicle type 2 and current bound
            // state 0 gets the confirm dialog; a click on any other bound vehicle does nothing.
            if (item.getBoundState() == 1) {
                // vehicle bound to another driver: ask before binding it anyway
                if (item.getTaxiVehicleType() == 2 && item.getCurrentBoundState() == 0) {
                    StringBuilder sb = new StringBuilder();
                    // The prompt names the plate, the bound driver's name and that driver's
                    // certificate.
                    sb.append(item.getFullPlateNo()).append("\u5df2\u88ab\u9a7e\u9a76\u5458").append(item.getBoundDriverName()).append("(").append(item.getBoundCertificate()).append(")").append("\u7ed1\u5b9a\uff0c")
                            .append("\u786e\u5b9a\u4ecd\u8981\u7ed1\u5b9a\u5417\uff1f");
                    DialogUtils.showTwoButtonAlert(sb.toString(), null, null, null, getContext(), (dialog, which) -> {
                        // Button index 0 is taken as consent; any other button leaves the
                        // selection unchanged.
                        if (which == 0) {
                            for (CarListResponse carListResponse : carList) {
                                carListResponse.setSelected(false);
                            }
                            // Marks the item as unbound locally and then selects it exactly as an
                            // unbound vehicle would be.
                            item.setBoundState(0);
                            item.setSelected(true);
                            selectedVehicleId = item.getVehicleId();
                            selectedPlateNo = item.getFullPlateNo();
                            getView().showCarList(carList);
                        } else {
                            return;
                        }
                    });
                }
            } else {
                // Single selection: every item is cleared before the tapped one is marked.
                for (CarListResponse carListResponse : carList) {
                    carListResponse.setSelected(false);
                }
                selectedVehicleId = item.getVehicleId();
                selectedPlateNo = item.getFullPlateNo();
                item.setSelected(true);
                getView().showCarList(carList);
            }
        }
    }

    @Override
    public void openHelp() {
        getContext().startActivity(UnlockRecordPresenter.Navigator.createIntent(getContext()));
    }
}
