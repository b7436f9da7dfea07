/*
 * Presents the commit order list. refresh clears the cached list and requests up to 1000 entries;
 * a successful response fills the cache and the view and posts the server count as an
 * UpdateDoingOrderNumberEvent. A tapped row's carpool group is then looked up, and
 * CarPoolNoListCallback decides the navigation. Four push types, a driver type change and a
 * look-doing-order event ask the view to reload rather than reloading here.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.presenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LookDoingOrderEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CarPoolNoListRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CommitListRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CommitListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CarPoolNoListProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CommitListProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ChangeDriverTypeEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.UpdateDoingOrderNumberEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.contract.CommitOrderPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.contract.CommitOrderView;
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommitOrderPresenterImpl extends BasePresenter<CommitOrderView> implements CommitOrderPresenter {
    /**
     * Cleared by refresh and appended by each successful load; the view gets this same list, and
     * onItemClick indexes it by row position.
     */
    private ArrayList<CommitListResponse> commitOrders = new ArrayList<>();

    public CommitOrderPresenterImpl(@NonNull HostContext context, BaseDialogView dialogView) {
        super(context, dialogView);
    }

    /**
     * Sends takingType 1, where DoOrderPresenterImpl sends 0, together with the tapped order's
     * carpool number and order type.
     */
    private void requestCarPoolNo(OrderInfoResponse commitList, boolean isCharter) {
        CarPoolNoListRequest carPoolNoListRequest = new CarPoolNoListRequest();
        carPoolNoListRequest.setCarPoolNo(commitList.getCarPoolNo());
        carPoolNoListRequest.setTakingType(1);
        carPoolNoListRequest.setOrderType(commitList.getOrderType());
        new CarPoolNoListProtocol().request(carPoolNoListRequest, new CarPoolNoListCallback(this, isCharter));
    }

    private void loadCommitList() {
        final CommitListRequest commitListRequest = new CommitListRequest();
        // Page size 1000 fetches the list in one request; no further pages are requested.
        commitListRequest.setPageSize(1000);
        new CommitListProtocol().request(commitListRequest, new ProtocolCallback<BaseJsonResponse<ArrayList<CommitListResponse>>>() {
            @Override
            public void onError(ErrorMsg errorMsg) {
                // Base error handling runs first, then the empty state is shown.
                super.onError(errorMsg);
                getView().showEmpty();
            }

            @Override
            public void onSuccess(BaseJsonResponse<ArrayList<CommitListResponse>> response) {
                // Posted before the result check, so the count event goes out even when the list
                // is empty.
                EventBus.getDefault().post(new UpdateDoingOrderNumberEvent(response.getCount()));
                if (!NullPointUtils.isEmpty(response.getResult())) {
                    // addAll appends, so refresh's earlier clear keeps rows from doubling across
                    // reloads.
                    commitOrders.addAll(response.getResult());
                    getView().showOrders(commitOrders);
                } else {
                    getView().showEmpty();
                }
            }
        });
    }

    @Override
    public void refresh() {
        // Clearing before the request leaves the cache empty until the response arrives, so taps
        // in between find no rows.
        commitOrders.clear();
        loadCommitList();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
    }

    @Override
    public void onItemClick(int position) {
        // Out-of-range positions are dropped before any list access.
        if(!ListUtils.checkPositionRight(position, commitOrders)) return;

        // Order type "2" is treated as charter, both for the work-status check and for the
        // callback's routing.
        boolean isCharter = commitOrders.get(position).getOrderType().equals("2");
        // Work status written by the carpool callbacks; defaults to empty when never stored.
        String carStatus = AppRegistry.getPreferences().get(R.string.ry_sp_user_work_status, "");
        // Non-charter taps need work status "0" or "1"; charter taps skip this check, e.g. an
        // empty status blocks a normal order but not a charter one.
        if (!isCharter && !carStatus.equals("0") && !carStatus.equals("1")) {
            ToastUtils.toastInCenter("您未出车");
            return;
        }
        // The row object is the source of carpool number and order type for the lookup request.
        requestCarPoolNo(commitOrders.get(position), isCharter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PushEvent event) {
        if (NullPointUtils.isEmpty(event)) return;
        // Only the four listed push types trigger a reload; any other type is ignored.
        switch (event.getPushType()) {
            case "newOrder":
            case "cancelOrder":
            case "dispatchOrder":
            case "changeOrder":
                // The reload is left to the view instead of calling refresh directly.
                getView().reloadOrders();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChangeDriverTypeEvent event) {
        // Same reload request as for push events; the event carries no data.
        getView().reloadOrders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LookDoingOrderEvent event) {
        getView().reloadOrders();
    }
}
