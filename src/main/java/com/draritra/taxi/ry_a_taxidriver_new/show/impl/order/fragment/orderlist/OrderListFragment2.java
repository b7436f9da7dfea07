/*
 * Loads a driver's orders page by page under date, user-type and tab filters, and opens the right
 * screen for a tapped order. The view calls refresh or loadMore, which put pageNo and the tab into
 * the shared listRequest; loadOrders then picks one of two list protocols by driver type and
 * appends each page to orderList. Date filters flow from selectDateType and the two pickers into
 * listRequest's start and end fields, then call startRefresh on the view. openOrder reads
 * orderList by position, and two inner callbacks choose a screen from the returned order's type
 * and status. Dispatch pushes, delivered on the main thread, refresh only tab 0.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.orderlist;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CarPoolNoListRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.ListRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OrderInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.ListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.ListV2Response;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CarPoolNoListProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.ListProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.ListV2Protocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.OrderInfoProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.contract.OrderListCallback;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.contract.OrderListPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.CharterOrderDetailsPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.CharterTravelingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.GrabCharterOrderPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderDetailPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderDetailsPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderGrabPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.PendingPaymentPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.PreTravelConfirmPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.TravelPresenter;
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment2 extends BasePresenter<OrderListCallback> implements OrderListPresenter {
    private DatePickerDialog pickerDialog;
    /**
     * Holds every loaded page in request order and is handed whole to onOrdersLoaded; openOrder
     * indexes it with the position the view passes in.
     */
    private ArrayList<OrderInfoResponse> orderList = new ArrayList<>();
    /**
     * pageNo is 1-based; refresh() resets it to 1 and clears orderList, so pages append to a fresh
     * list.
     */
    private int pageNo = 1;

    /**
     * orderType 0 takes the carpool path in openOrder and is the only tab that reacts to
     * dispatchOrder pushes.
     */
    private int orderType = 0;
    /**
     * One request object is reused for every page and filter, so values set by selectUserType,
     * selectDateType, applyDateRange or the calendar callback carry over into later refreshes
     * until overwritten.
     */
    private ListRequest listRequest = new ListRequest();
    private ArrayList<String> dateTypeNames = new ArrayList<>();
    private ArrayList<String> userTypeNames = new ArrayList<>();

    /**
     * Index into dateTypeNames and the code every date switch uses: 0 no range, 1 year, 2 month, 3
     * day, 4 the default thirty-day range, 5 the calendar range picker.
     */
    private int dateType = 4;
    /**
     * Pattern for both the range label and the calendar's formatted bounds; it must match dateType
     * before a label is built.
     */
    private String dateFormat = "yyyy-MM";
    /**
     * Last calendar range, used to preselect the calendar picker; both stay null until
     * selectDateType case 5 fills them.
     */
    private Date startDate = null;
    private Date endDate = null;

    public OrderListFragment2(@NonNull HostContext hostContext, BaseDialogView dialogView) {
        super(hostContext, dialogView);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        // Label order must match the dateType codes, because selectDateType and showDateTypePicker
        // both use list positions as those codes.
        dateTypeNames.add("全部");
        dateTypeNames.add("按年");
        dateTypeNames.add("按月");
        dateTypeNames.add("按日");
        dateTypeNames.add("近30天");
        dateTypeNames.add("自定义时间");
        // Position 0 maps to userType -1 in selectUserType; positions 1 and 2 map to 0 and 1.
        userTypeNames.add("全部类型");
        userTypeNames.add("个人订单");
        userTypeNames.add("公务订单");
        // Seeds listRequest with the thirty-day range so the first load matches the starting
        // dateType of 4.
        setDefaultDateRange();
        // 默认近30天
        getView().showDateType(dateTypeNames.get(4));
        // 默认全部
        getView().showDateRange("全部");
        // 默认全部类型
        getView().showUserType(userTypeNames.get(0));
    }

    @Override
    public void loadMore() {
        // The page number goes up before the request; both onError handlers step it back down, so
        // a failed page is asked for again on the next loadMore.
        pageNo++;
        loadOrders();
    }

    @Override
    public void showDatePicker() {
        // Types 0 and 4 have fixed ranges, so no picker opens for them.
        if (dateType == 0 || dateType == 4) {
            return;
        }
        if (dateType == 5) {
            showCalendarPicker();
            return;
        }

        // The picker is built once per dateType and reused until selectDateType discards it.
        if (pickerDialog == null) {
            DatePickerDialog.DatePickerMode pickerMode = DatePickerDialog.DatePickerMode.YEAR_MONTH;
            switch (dateType) {
                case 1:
                    pickerMode = DatePickerDialog.DatePickerMode.YEAR;
                    dateFormat = "yyyy";
                    break;
                case 2:
                    dateFormat = "yyyy-MM";
                    break;
                case 3:
                    pickerMode = DatePickerDialog.DatePickerMode.YEAR_MONTH_DAY;
                    dateFormat = "yyyy-MM-dd";
                    break;
            }
            // The year, month and day pickers offer twenty years back through ten years ahead of
            // now.
            Calendar startDate = DateUtils.subtractYears(DateUtils.now(), 20);
            Calendar endDate = DateUtils.addYears(DateUtils.now(), 10);
            pickerDialog = PickerHelper.createTimePicker(getContext(), "选择日期", startDate, endDate, pickerMode,
                    (date, view) -> {
                        // applyDateRange reads dateType when a date is picked; the cached picker
                        // was built for that same type, so the mode, the bounds and the label
                        // agree.
                        applyDateRange(date);
                    });
            pickerDialog.setSelectedDate(DateUtils.now());
        }
        pickerDialog.show();
    }

    @Override
    public void selectDateType(int position) {
        dateType = position;
        getView().showDateType(dateTypeNames.get(dateType));
        // Dropping the cached picker makes the next showDatePicker rebuild it with the mode and format
        // of the new dateType.
        pickerDialog = null;
        // Both bounds are cleared first; case 0 leaves them empty, while every other case writes
        // new bounds.
        listRequest.setUseTimeStart("");
        listRequest.setUseTimeEnd("");
        switch (dateType) {
            case 0:
                getView().showDateRange(dateTypeNames.get(0));
                getView().startRefresh();
                break;
            case 4:
                // Restores the thirty-day range that selectDateType cleared just above.
                setDefaultDateRange();
                getView().showDateRange(dateTypeNames.get(0));
                getView().startRefresh();
                break;
            case 5:
                dateFormat = "yyyy-MM-dd";
                // The range runs from the first day of the current month to today; on the 15th,
                // for example, it covers day 01 through 15 and is shown as two MM-dd values.
                listRequest.setUseTimeStart(DateUtils.formatMonthStart(new Date(System.currentTimeMillis())));
                listRequest.setUseTimeEnd(DateUtils.formatCalendar(DateUtils.now(), dateFormat));
                // Parsed back into Date fields so the calendar picker opens with this range
                // already selected.
                startDate = DateUtils.parseDate(listRequest.getUseTimeStart(), dateFormat);
                endDate = DateUtils.parseDate(listRequest.getUseTimeEnd(), dateFormat);
                String start = DateUtils.reformat(listRequest.getUseTimeStart(), dateFormat, "MM-dd");
                String end = DateUtils.reformat(listRequest.getUseTimeEnd(), dateFormat, "MM-dd");
                getView().showDateRange(start + "至" + end);
                getView().startRefresh();
                break;
            case 1:
                // dateFormat is set before applyDateRange because the label that method builds
                // uses it.
                dateFormat = "yyyy";
                applyDateRange(new Date(System.currentTimeMillis()));
                break;
            case 2:
                dateFormat = "yyyy-MM";
                applyDateRange(new Date(System.currentTimeMillis()));
                break;
            case 3:
                dateFormat = "yyyy-MM-dd";
                applyDateRange(new Date(System.currentTimeMillis()));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PushEvent event) {
        // Guards against an empty event before its push type is read.
        if (NullPointUtils.isEmpty(event)) {
            return;
        }
        switch (event.getPushType()) {
            case "dispatchOrder":
                // Dispatch pushes refresh only tab 0; other tabs ignore them.
                if (orderType == 0) {
                    getView().startRefresh();
                }
                break;
        }
    }

    @Override
    public void showDateTypePicker() {
        getView().showDateTypePicker(dateTypeNames);
    }

    @Override
    public void selectUserType(int adapterPosition) {
        // Subtracting one turns the list position into the request code, for example position 2
        // becomes userType 1, and position 0 becomes -1.
        listRequest.setUserType(adapterPosition - 1);
        getView().showUserType(userTypeNames.get(adapterPosition));
        getView().startRefresh();
    }

    @Override
    public void openOrder(int position) {
        // On tab 0 an order opens only while the stored work status is "0" or "1"; a missing value
        // falls back to "" and gets the toast instead.
        String workStatus = AppRegistry.getPreferences().get(R.string.ry_sp_user_work_status, "");
        if (orderType == 0 && !workStatus.equals("0") && !workStatus.equals("1")) {
            ToastUtils.toastInCenter("您未出车");
            return;
        }
        // Nothing happens unless ListUtils.checkPositionRight accepts the position for orderList.
        if (ListUtils.checkPositionRight(position, orderList)) {
            // A row opens when its type is "3" or its status is not 8, so a status-8 row of any
            // other type does nothing when tapped.
            if (orderList.get(position).getOrderType().equals("3") || orderList.get(position).getOrderStatus() != 8) {
                if (orderType == 0) {
                    openCarPoolOrder(orderList.get(position));
                } else {
                    OrderInfoRequest orderInfoRequest = new OrderInfoRequest();
                    orderInfoRequest.setOrderNo(orderList.get(position).getOrderNo());
                    orderInfoRequest.setCarPoolNo(orderList.get(position).getCarPoolNo());
                    // Tabs other than 0 fetch the full order first, and OrderDetailCallback picks
                    // the screen from that reply.
                    new OrderInfoProtocol().request(orderInfoRequest, new OrderDetailCallback(this));
                }
            }
        }
    }

    @Override
    public void showUserTypePicker() {
        getView().showUserTypePicker(userTypeNames);
    }

    @Override
    public void refresh() {
        orderList.clear();
        pageNo = 1;
        loadOrders();
    }

    @Override
    public void setOrderType(int orderType) {
        // Only stores the tab and notifies the view; nothing reloads here, and loadOrders reads
        // orderType when it builds the next request.
        this.orderType = orderType;
        getView().onTabChanged(this.orderType);
    }

    private void openCarPoolOrder(OrderInfoResponse data) {
        CarPoolNoListRequest carPoolRequest = new CarPoolNoListRequest();
        // Both keys come from the tapped list row, and CarPoolCallback chooses a screen from the
        // whole group that comes back.
        carPoolRequest.setCarPoolNo(data.getCarPoolNo());
        carPoolRequest.setOrderType(data.getOrderType());
        new CarPoolNoListProtocol().request(carPoolRequest, new CarPoolCallback(this));
    }

    private void loadOrders() {
        // Only tab and page are rewritten per call; date and user-type filters stay as the last
        // setter left them.
        listRequest.setOrderType(String.valueOf(orderType));
        listRequest.setPageNo(pageNo);
        // Type-2 drivers use ListV2Protocol, whose result wraps the orders and is also passed to
        // onListLoaded; other drivers get a plain order list.
        if (getUserInfo().getUser().getDriverType() == 2) {
            new ListV2Protocol().request(listRequest, new ProtocolCallback<BaseJsonResponse<ListV2Response>>() {
                @Override
                public void onError(ErrorMsg errorMsg) {
                    super.onError(errorMsg);
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    getView().showNoOrders();
                }

                @Override
                public void onSuccess(BaseJsonResponse<ListV2Response> protocolResponse) {
                    // Only a non-empty page is appended, so an empty reply leaves orderList as it
                    // was.
                    if (!NullPointUtils.isEmpty(protocolResponse.getResult().getOrders())) {
                        orderList.addAll(protocolResponse.getResult().getOrders());
                        getView().onListLoaded(protocolResponse.getResult());
                        getView().onOrdersLoaded(orderList);
                        // A page shorter than pageSize is the last one; with a page size of 20, a
                        // reply of 7 rows triggers showNoMoreOrders.
                        if (protocolResponse.getResult().getOrders().size() < listRequest.getPageSize()) {
                            getView().showNoMoreOrders();
                        }
                    } else {
                        // An empty first page calls showNoOrders, as the error path does; an empty
                        // later page calls showNoMoreOrders.
                        if (pageNo == 1) {
                            getView().showNoOrders();
                        } else {
                            getView().showNoMoreOrders();
                        }
                    }
                }
            });
        } else {
            // Same paging rules as the branch above, but the reply is the order list itself, with
            // no extra data for the view.
            new ListProtocol().request(listRequest, new ProtocolCallback<BaseJsonResponse<ArrayList<ListResponse>>>() {
                @Override
                public void onError(ErrorMsg errorMsg) {
                    super.onError(errorMsg);
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    getView().showNoOrders();
                }

                @Override
                public void onSuccess(BaseJsonResponse<ArrayList<ListResponse>> protocolResponse) {
                    if (!NullPointUtils.isEmpty(protocolResponse.getResult())) {
                        orderList.addAll(protocolResponse.getResult());
                        getView().onOrdersLoaded(orderList);
                        // Same short-page rule: fewer rows than pageSize marks the end of the
                        // list.
                        if (protocolResponse.getResult().size() < listRequest.getPageSize()) {
                            getView().showNoMoreOrders();
                        }
                    } else {
                        if (pageNo == 1) {
                            getView().showNoOrders();
                        } else {
                            getView().showNoMoreOrders();

                        }
                    }
                }
            });
        }
    }

    private void setDefaultDateRange() {
        // Both bounds use yyyy-MM-dd: the start is thirty days back and the end is today.
        String startDate = DateUtils.formatCalendar(DateUtils.daysAgo(30), "yyyy-MM-dd");
        String endDate = DateUtils.formatCalendar(DateUtils.now(), "yyyy-MM-dd");
        listRequest.setUseTimeStart(startDate);
        listRequest.setUseTimeEnd(endDate);
    }

    private void applyDateRange(Date date) {
        // Year and month types send the first and last day of the period holding the date, and the
        // day type sends the same date as both start and end; any other dateType leaves the bounds
        // as they were but still refreshes.
        switch (dateType) {
            case 1:
                listRequest.setUseTimeStart(DateUtils.formatYearStart(date));
                listRequest.setUseTimeEnd(DateUtils.formatYearEnd(date));
                break;
            case 2:
                listRequest.setUseTimeStart(DateUtils.formatMonthStart(date));
                listRequest.setUseTimeEnd(DateUtils.formatMonthEnd(date));
                break;
            case 3:
                listRequest.setUseTimeStart(DateUtils.formatDate(date, "yyyy-MM-dd"));
                listRequest.setUseTimeEnd(DateUtils.formatDate(date, "yyyy-MM-dd"));
                break;
        }
        // The label uses dateFormat, so callers must set it to match dateType first, as
        // selectDateType does.
        getView().showDateRange(DateUtils.formatDate(date, dateFormat));
        getView().startRefresh();
    }

    private void showCalendarPicker() {
        // The cast needs the host context to be an Activity.
        CalendarPicker picker = new CalendarPicker((Activity) getContext());
        picker.L(DateUtils.parseDate("2023-12-01", "yyyy-MM-dd"), Calendar.getInstance().getTime());
        picker.J(new com.github.gzuliyujiang.calendarpicker.core.a()
                .daySelectBackgroundColor(getContext().getResources().getColor(R.color.ry_primary_color))
                .dayStressTextColor(getContext().getResources().getColor(R.color.ry_color_EFA11F_ff)));
        // Preselects the last chosen range; selectDateType case 5 fills both fields before showDatePicker
        // can reach this picker.
        picker.M(startDate, endDate);
        // The lambda's parameters shadow the fields, so the chosen range is saved through this for
        // the next preselect, formatted with dateFormat (yyyy-MM-dd, set by case 5) into
        // listRequest, shown as two MM-dd values and refreshed.
        picker.K((startDate, endDate) -> {
            this.startDate = startDate;
            this.endDate = endDate;

            listRequest.setUseTimeStart(DateUtils.formatDate(startDate, dateFormat));
            listRequest.setUseTimeEnd(DateUtils.formatDate(endDate, dateFormat));
            String startDateStr = DateUtils.reformat(listRequest.getUseTimeStart(), dateFormat, "MM-dd");
            String endDateStr = DateUtils.reformat(listRequest.getUseTimeEnd(), dateFormat, "MM-dd");
            getView().showDateRange(startDateStr + "至" + endDateStr);
            getView().startRefresh();
        });
        picker.show();
    }

    /**
     * Chooses a screen for a carpool group lookup; the list presenter it holds supplies the
     * context used to start activities.
     */
    class CarPoolCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<CarPoolNoListResponse>> {
        private final OrderListFragment2 fragment;

        CarPoolCallback(OrderListFragment2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(BaseJsonResponse<CarPoolNoListResponse> protocolResponse) {
            // No screen opens when the reply or its order list is empty.
            if (NullPointUtils.isEmpty(protocolResponse.getResult())
                    || NullPointUtils.isEmpty(protocolResponse.getResult().getOrderList())) {
                return;
            }
            // Saved so the next openOrder check sees the current work status.
            AppRegistry.getPreferences().put(R.string.ry_sp_user_work_status, protocolResponse.getResult().getWorkStatus());
            ArrayList<String> onAddressOrderList = protocolResponse.getResult().getOnAddressOrderList();
            ArrayList<String> offAddressOrderList = protocolResponse.getResult().getOffAddressOrderList();
            ArrayList<OrderInfoResponse> list = protocolResponse.getResult().getOrderList();
            // The first order is the default; each branch below may replace it before the status
            // checks.
            OrderInfoResponse orderInfo = protocolResponse.getResult().getOrderList().get(0);
            // For type "2" the first order with status other than 11 is chosen; for statuses 11,
            // 11, 5 that is the third order with currentPos 3, and if every order is 11 the first
            // order stays with currentPos 1.
            if (orderInfo.getOrderType().equals("2")) {
                // first order whose status is not 11; its 1-based position
                int currentPos = 1;
                for (int i = 0; i < list.size(); ++i) {
                    if (list.get(i).getOrderStatus() != 11) {
                        orderInfo = list.get(i);
                        currentPos = i + 1;
                        break;
                    }
                }

                // The grab screen opens only when the chosen order is both early (status below 3)
                // and first in the group.
                if (orderInfo.getOrderStatus() < 3 && currentPos == 1) {
                    fragment.getContext().startActivity(GrabCharterOrderPresenter.buildIntent(fragment.getContext(),
                            protocolResponse.getResult()));
                    return;
                } else if (orderInfo.getOrderStatus() == 7 || orderInfo.getOrderStatus() == 10) {
                    // The last argument is true only when the chosen order is the group's final
                    // one, as when currentPos equals list.size().
                    fragment.getContext().startActivity(CharterOrderDetailsPresenter.createIntent(fragment.getContext(), orderInfo, true, currentPos == list.size()));
                    return;
                } else if (orderInfo.getOrderStatus() == 5 && orderInfo.getConfirmMileStatus() == 0) {
                    fragment.getContext().startActivity(PreTravelConfirmPresenter.newIntent(fragment.getContext(), orderInfo, false));
                    return;
                }
                // Every other type-2 case ends on the charter traveling screen.
                fragment.getContext().startActivity(CharterTravelingPresenter.newIntent(fragment.getContext(), protocolResponse.getResult()));
                return;
            }
            // Other types prefer the order matching the first on-address entry, and only without
            // one the first off-address entry; the loop keeps the last match, and with no match
            // the first order stays.
            if (!NullPointUtils.isEmpty(onAddressOrderList)) {
                for (OrderInfoResponse orderInfoResponse : protocolResponse.getResult().getOrderList()) {
                    if (orderInfoResponse.getOrderNo().equals(onAddressOrderList.get(0))) {
                        orderInfo = orderInfoResponse;
                    }
                }
            } else if (!NullPointUtils.isEmpty(offAddressOrderList)) {
                for (OrderInfoResponse orderInfoResponse : protocolResponse.getResult().getOrderList()) {
                    if (orderInfoResponse.getOrderNo().equals(offAddressOrderList.get(0))) {
                        orderInfo = orderInfoResponse;
                    }
                }
            }
            // Status below 3 opens the grab screen, 7 the carpool detail screen, and any other
            // status the travel screen.
            if (orderInfo.getOrderStatus() < 3) {
                fragment.getContext().startActivity(OrderGrabPresenter.createIntent(fragment.getContext(),
                        protocolResponse.getResult()));
            } else if (orderInfo.getOrderStatus() == 7) {
                fragment.getContext().startActivity(OrderDetailPresenter.createCarPoolIntent(fragment.getContext(),
                        protocolResponse.getResult()));
            } else {
                fragment.getContext().startActivity(TravelPresenter.createTravelIntent(fragment.getContext(),
                        protocolResponse.getResult()));
            }
        }
    }

    /**
     * Chooses a screen from the full order fetched by openOrder on tabs other than 0.
     */
    class OrderDetailCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OrderInfoResponse>> {
        private final OrderListFragment2 fragment;

        OrderDetailCallback(OrderListFragment2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(BaseJsonResponse<OrderInfoResponse> protocolResponse) {
            if (NullPointUtils.isEmpty(protocolResponse.getResult())) {
                return;
            }
            // Type "2" orders open charter details with the two flags false and true, unlike the
            // carpool path, which computes them.
            if (protocolResponse.getResult().getOrderType().equals("2")) {
                fragment.getContext().startActivity(CharterOrderDetailsPresenter.createIntent(fragment.getContext(), protocolResponse.getResult(), false, true));
            } else if (protocolResponse.getResult().getOrderType().equals("3")) {
                // A type "3" order with status 10 and pay model 9 opens the pending payment screen
                // only while paymentStatus is "0"; otherwise that case opens nothing.
                if (protocolResponse.getResult().getOrderStatus() == 10 && protocolResponse.getResult().getPayModel() == 9) {
                    if (protocolResponse.getResult().getPaymentStatus().equals("0")) {
                        fragment.getContext().startActivity(PendingPaymentPresenter.Companion.createIntent(fragment.getContext(), protocolResponse.getResult()));
                    }
                } else {
                    fragment.getContext().startActivity(OrderDetailsPresenter.newIntent(fragment.getContext(), protocolResponse.getResult()));
                }
            } else {
                // Any other order type opens the generic order detail screen.
                fragment.getContext().startActivity(OrderDetailPresenter.createIntent(fragment.getContext(), protocolResponse.getResult()));
            }
        }
    }
}
