/*
 * Shows one trip's details to the driver and passes the driver's taps on to an
 * OrderDetailPresenter, which answers through the OrderFeeView methods here. initView connects
 * each click, slide, refresh and list-item event to a presenter method and creates both adapters,
 * so it must run before showFeeItems or showOtherFees. showOrderDetail fills the page from an
 * OrderInfoResponse and chooses which action controls appear from use type, order status, payment
 * status and the two flags it receives. showCarPoolList can later overwrite the passenger count
 * and hide fields, and one CostDialog is created lazily and reused.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TakePhotoView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.CostResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.OrderOtherFeeList;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CostDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.refresh_layout.RyRefreshLayout;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.slide_view.SlideView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.ExtraCostAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.ExtraCostPicAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderStateView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderFeeView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderDetailPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.QrcodeOptUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;

public class OrderDetailsView extends TakePhotoView<OrderStateView> implements OrderFeeView {
    @BindView(R.id.ry_tv_order_type)
    TextView mRyTvOrderType;
    @BindView(R.id.ry_tv_start_address)
    TextView mRyTvStartAddress;
    @BindView(R.id.ry_tv_end_address)
    TextView mRyTvEndAddress;
    @BindView(R.id.ry_tv_consuming_time)
    TextView mRyTvConsumingTime;
    @BindView(R.id.ry_tv_mileage)
    TextView mRyTvMileage;
    @BindView(R.id.ry_tv_order_no)
    TextView mRyTvOrderNo;
    @BindView(R.id.ry_ll_passenger)
    LinearLayout mRyLlPassenger;
    @BindView(R.id.ry_tv_passenger)
    TextView mRyTvPassenger;
    @BindView(R.id.ry_ll_passenger_number)
    LinearLayout mRyLlPassengerNumber;
    @BindView(R.id.ry_tv_passenger_number)
    TextView mRyTvPassengerNumber;
    @BindView(R.id.ry_tv_order_fee)
    TextView mRyTvOrderFee;
    @BindView(R.id.ry_tv_order_fee_hint)
    TextView mRyTvOrderFeeHint;
    @BindView(R.id.ry_tv_payment_result)
    TextView mRyTvPaymentResult;
    @BindView(R.id.ry_tv_reset)
    TextView mRyTvReset;
    @BindView(R.id.ry_rv_extra_cost)
    RecyclerView mRyRvExtraCost;
    @BindView(R.id.ry_rv_pic)
    RecyclerView mRyRvPic;
    @BindView(R.id.ry_layout_security_center)
    LinearLayout mRyLayoutSecurityCenter;
    @BindView(R.id.ry_ll_extra_cost)
    LinearLayout mRyLlExtraCost;
    @BindView(R.id.ry_ll_payment)
    LinearLayout mRyLlPayment;
    @BindView(R.id.ry_ll_payment_passenger)
    LinearLayout mRyLlPaymentPassenger;
    @BindView(R.id.ry_ll_confirm_cost)
    LinearLayout mRyLlConfirmCost;
    @BindView(R.id.ry_slide_view)
    SlideView mRySlideView;
    @BindView(R.id.ry_ll_finish_order)
    LinearLayout mRyLlFinishOrder;
    @BindView(R.id.ry_tv_mileage_cost)
    TextView mRyTvMileageCost;
    @BindView(R.id.ry_tv_time_cost)
    TextView mRyTvTimeCost;
    @BindView(R.id.ry_tv_over_time_waiting_cost)
    TextView mRyTvOverTimeWaitingCost;
    @BindView(R.id.ry_tv_long_distance_cost)
    TextView mRyTvLongDistanceCost;
    @BindView(R.id.ry_tv_cross_city_cost)
    TextView mRyTvCrossCityCost;
    @BindView(R.id.ry_ll_over_time_waiting_cost)
    LinearLayout mRyLlOverTimeWaitingCost;
    @BindView(R.id.ry_ll_long_distance_cost)
    LinearLayout mRyLlLongDistanceCost;
    @BindView(R.id.ry_ll_cross_city_cost)
    LinearLayout mRyLlCrossCityCost;
    @BindView(R.id.ry_tv_starting_cost)
    TextView mRyTvStartingCost;
    @BindView(R.id.ry_tv_total_cost)
    TextView mRyTvTotalCost;
    @BindView(R.id.ry_ll_private_car)
    LinearLayout mRyLlPrivateCar;
    @BindView(R.id.ry_refresh_layout)
    RyRefreshLayout mRyRefreshLayout;
    @BindView(R.id.ry_tv_get_on_time)
    TextView mRyTvGetOnTime;
    @BindView(R.id.ry_tv_arrive_time)
    TextView mRyTvArriveTime;
    @BindView(R.id.ry_ll_payment_code)
    LinearLayout mRyLlPaymentCode;
    @BindView(R.id.ry_iv_payment_code)
    ImageView mRyIvPaymentCode;
    @BindView(R.id.ry_tv_notice)
    TextView mRyTvNotice;

    /**
     * Null until the first showTotalFee call; clearFees dismisses the dialog that call created.
     */
    private CostDialog costDialog;
    /**
     * Created in initView; holds the extra-fee rows whose add and subtract icons report a row
     * position.
     */
    private ExtraCostAdapter extraCostAdapter;
    /**
     * Created in initView; holds the photo entries passed to showFeeItems.
     */
    private ExtraCostPicAdapter extraCostPicAdapter;

    public OrderDetailsView(@NonNull HostContext delegate) {
        super(delegate);
    }

    /**
     * Builds the presenter with the host delegate and this view, so the presenter can drive the
     * OrderFeeView callbacks below.
     */
    @Override
    protected OrderDetailPresenter provideView() {
        return new OrderDetailPresenter(getDelegate(), this);
    }

    @Override
    public void setTotalDistance(double totalDistance) {
        // Formats to two decimals after a yuan sign, e.g. 12.5 becomes ￥12.50; String.format uses
        // the default locale, so the decimal separator follows it.
        this.mRyTvOrderFee.setText("￥" + String.format("%.2f", totalDistance));
    }

    @Override
    public void clearFees() {
        costDialog.dismiss();
    }

    @Override
    public void showTotalFee(double totalFee, String reason) {
        // Creates the dialog lazily so later totals reuse the same instance and its single dismiss
        // listener.
        if (NullPointUtils.isEmpty(costDialog)) {
            costDialog = new CostDialog(getContext());
            // The listener is attached only once, when the dialog is created, so every later
            // dismissal of the reused dialog also calls reloadOrderInfo.
            costDialog.setOnDismissListener(dialogInterface -> getPresenter().reloadOrderInfo());
        }
        costDialog.show(totalFee, reason);
    }

    @Override
    public void setFeeVisible(boolean isVisible) {
        // The fee control is the top bar's left text and icon, shown or hidden together.
        getTopView().setLeftTvVisible(isVisible);
        getTopView().setLeftIvVisible(isVisible);
    }

    @Override
    public void showFeeItems(ArrayList<String> feeItems, boolean isDeleteEnabled) {
        // The delete flag is set before the list so the rows bound by setList already reflect it.
        extraCostPicAdapter.setDeleteEnabled(isDeleteEnabled);
        extraCostPicAdapter.setList(feeItems);
    }

    @Override
    public void showTip(String paymentUrl) {
        // A non-empty URL becomes a QR code bitmap, built with size argument 200; an empty or null
        // URL hides the whole code block.
        if (!NullPointUtils.isEmpty(paymentUrl)) {
            mRyLlPaymentCode.setVisibility(View.VISIBLE);
            mRyIvPaymentCode.setImageBitmap(QrcodeOptUtils.createQRCode(paymentUrl, 200));
        } else {
            mRyLlPaymentCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSecurityCenterVisible(boolean visible) {
        if (visible) {
            mRyLayoutSecurityCenter.setVisibility(View.VISIBLE);
        } else {
            mRyLayoutSecurityCenter.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOtherFees(ArrayList<OrderOtherFeeList> otherFeeList, int changePosition) {
        // A non-negative position rebinds only that row from the adapter's current data and
        // ignores otherFeeList; a negative one, e.g. -1, replaces the whole list.
        if (changePosition >= 0) {
            extraCostAdapter.notifyItemChanged(changePosition);
        } else {
            extraCostAdapter.setList(otherFeeList);
        }
    }

    @Override
    public void showError(String error) {
        // Errors are written as the slide control's text, so they are seen only while the slide
        // view is visible.
        mRySlideView.setText(error);
    }

    @Override
    public void initView(View convertView) {
        super.initView(convertView);
        // showNotice writes to the same top bar title, so a later notice replaces this one.
        getTopView().setTitle(getString(R.string.ry_order_order_info_hint));
        // This row and the confirm-cost row both call confirmExpenses(false); showOrderDetail
        // shows only one of the two, chosen by use type.
        mRyLlPaymentPassenger.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().confirmExpenses(false);
            }
        });
        mRyLlConfirmCost.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().confirmExpenses(false);
            }
        });
        // The finish button and the slide control both change the order status: true for the
        // button, false for a completed slide.
        mRyLlFinishOrder.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().changeOrderStatus(true);
            }
        });
        mRySlideView.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideView slideView) {
                getPresenter().changeOrderStatus(false);
            }
        });
        // canScrollVertically returns false, so the extra-cost list never scrolls vertically on
        // its own.
        RyLinearLayoutManager layoutManager = new RyLinearLayoutManager(getContext()) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRyRvExtraCost.setLayoutManager(layoutManager);
        extraCostAdapter = new ExtraCostAdapter(new ArrayList<>());
        // The subtract and add icons pass the row position to the presenter; taps on the row's
        // other child views are ignored.
        extraCostAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.ry_iv_subtract) {
                    getPresenter().decreaseFee(position);
                } else if (view.getId() == R.id.ry_iv_add) {
                    getPresenter().increaseFee(position);
                }
            }
        });
        mRyRvExtraCost.setAdapter(extraCostAdapter);
        // Photos are laid out in a horizontal row.
        mRyRvPic.setLayoutManager(new RyLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        extraCostPicAdapter = new ExtraCostPicAdapter(new ArrayList<>());
        extraCostPicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // These are two separate checks rather than else-if, but a view has one id, so at
                // most one branch runs per tap.
                if (view.getId() == R.id.ry_iv_delete) {
                    getPresenter().removePhoto(position);
                }
                if (view.getId() == R.id.ry_iv_pic) {
                    getPresenter().pickPhoto(position);
                }
            }
        });
        mRyRvPic.setAdapter(extraCostPicAdapter);
        mRyLayoutSecurityCenter.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openSecurityCenter();
            }
        });
        mRyTvReset.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().resetFees();
            }
        });
        // Pull-to-refresh asks the presenter to reload, and showOrderDetail ends the refresh
        // animation once new data is shown.
        mRyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().refreshOrderInfo();
            }
        });
    }

    @Override
    public void showNotice(String notice) {
        getTopView().setTitle(notice);
    }

    @Override
    public void showOrderDetail(OrderInfoResponse orderInfo, boolean isOrderArrive, boolean isInBooking) {
        // Stops the pull-to-refresh indicator first, whether or not a refresh led to this call.
        mRyRefreshLayout.finishRefresh();
        mRyTvPaymentResult.setText(orderInfo.getPaymentStatusStr());
        mRyTvOrderNo.setText(getFormattedString(R.string.ry_order_order_no_hint, orderInfo.getOrderNo()));
        // getRunType "0" picks the first label and any other value the second; getRunType must not
        // be null. getUseType 0 adds a suffix, and the same test picks the confirm-cost row
        // further down.
        String orderType = orderInfo.getRunType().equals("0") ? "预约用车" : "实时用车";
        if (orderInfo.getUseType() == 0) {
            orderType += " (对公)";
        }
        mRyTvOrderType.setText(orderType);
        mRyTvStartAddress.setText(orderInfo.getOnAddress());
        // Only the first drop-off address is shown; with an empty or null list the field keeps its
        // earlier text.
        if (!NullPointUtils.isEmpty(orderInfo.getOffAddressList())) {
            mRyTvEndAddress.setText(orderInfo.getOffAddressList().get(0).getAddress());
        }
        // getConsumingTime must parse as a long, or Long.parseLong throws NumberFormatException.
        mRyTvConsumingTime.setText(DateUtils.formatDuration(Long.parseLong(orderInfo.getConsumingTime())));
        mRyTvMileage.setText(orderInfo.getMileage() + "公里");
        // Shows only the phone's last four characters, e.g. an 11-character number shows
        // characters 8 to 11; the phone must have at least four characters or substring throws.
        mRyTvPassenger.setText("尾号" + orderInfo.getPassengerPhone().substring(orderInfo.getPassengerPhone().length() - 4));
        // For order type "1" the passenger-number row is hidden and the private-car row shown, but
        // the order-source check further down sets the private-car row again.
        if (orderInfo.getOrderType().equals("1")) {
            mRyLlPassengerNumber.setVisibility(View.GONE);
            mRyLlPrivateCar.setVisibility(View.VISIBLE);
        }
        mRyTvPassengerNumber.setText(orderInfo.getPassengerCount() + "人");
        // All three action controls are hidden first, so each branch below only has to show what
        // it needs.
        mRyLlFinishOrder.setVisibility(View.GONE);
        mRySlideView.setVisibility(View.GONE);
        mRyTvReset.setVisibility(View.GONE);
        // Use type 0, worked through: status 9 shows payment and reset; status 10 hides payment
        // and shows the finish button if isOrderArrive, otherwise the slide control; status 11 or
        // higher shows neither.
        if (orderInfo.getUseType() == 0) {
            if (orderInfo.getOrderStatus() < 10) {
                mRyLlPayment.setVisibility(View.VISIBLE);
                mRyTvReset.setVisibility(View.VISIBLE);
            } else {
                mRyLlPayment.setVisibility(View.GONE);
                if (orderInfo.getOrderStatus() < 11) {
                    if (isOrderArrive) {
                        mRyLlFinishOrder.setVisibility(View.VISIBLE);
                    } else {
                        mRySlideView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // Other use types: the slide control shows until isOrderArrive, and after that the
            // finish button shows only when isInBooking. A paid order ("1") hides payment. An
            // unpaid order below status 11 shows payment and reset and, unless the order type is
            // "1", hides both action controls again.
            if (isOrderArrive) {
                if (isInBooking) {
                    mRyLlFinishOrder.setVisibility(View.VISIBLE);
                }
            } else {
                mRySlideView.setVisibility(View.VISIBLE);
            }
            if (orderInfo.getPaymentStatus().equals("1")) {
                mRyLlPayment.setVisibility(View.GONE);
            } else {
                if (orderInfo.getOrderStatus() < 11) {
                    mRyLlPayment.setVisibility(View.VISIBLE);
                    mRyTvReset.setVisibility(View.VISIBLE);
                    if (!orderInfo.getOrderType().equals("1")) {
                        mRyLlFinishOrder.setVisibility(View.GONE);
                        mRySlideView.setVisibility(View.GONE);
                    }
                } else {
                    mRyLlPayment.setVisibility(View.GONE);
                }
            }
        }
        // Breakdown amounts are printed as received with a yuan suffix; each of the three optional
        // fee rows appears only when its fee is above zero.
        if (!NullPointUtils.isEmpty(orderInfo.getCostResponse())) {
            CostResponse costResponse = orderInfo.getCostResponse();
            mRyTvMileageCost.setText(String.format("%s元", costResponse.getSumRangePrice()));
            mRyTvTimeCost.setText(String.format("%s元", costResponse.getSumTimePrice()));
            mRyTvStartingCost.setText(String.format("%s元", costResponse.getInitialPrice()));
            mRyTvTotalCost.setText(String.format("%s元", costResponse.getOriginalPrice()));
            if (!NullPointUtils.isEmpty(costResponse.getOrderPrice())) {
                mRyLlOverTimeWaitingCost.setVisibility(costResponse.getOrderPrice().getOverTimeFee() > 0 ? View.VISIBLE : View.GONE);
                mRyLlLongDistanceCost.setVisibility(costResponse.getOrderPrice().getLongDistanceFee() > 0 ? View.VISIBLE : View.GONE);
                mRyLlCrossCityCost.setVisibility(costResponse.getOrderPrice().getCrossCityFee() > 0 ? View.VISIBLE : View.GONE);
                mRyTvOverTimeWaitingCost.setText(String.format("%s元", costResponse.getOrderPrice().getOverTimeFee()));
                mRyTvLongDistanceCost.setText(String.format("%s元", costResponse.getOrderPrice().getLongDistanceFee()));
                mRyTvCrossCityCost.setText(String.format("%s元", costResponse.getOrderPrice().getCrossCityFee()));
            }
        }
        // Use type 0 shows the confirm-cost row; every other use type shows the passenger-payment
        // row.
        if (orderInfo.getUseType() == 0) {
            mRyLlPaymentPassenger.setVisibility(View.GONE);
            mRyLlConfirmCost.setVisibility(View.VISIBLE);
        } else {
            mRyLlPaymentPassenger.setVisibility(View.VISIBLE);
            mRyLlConfirmCost.setVisibility(View.GONE);
        }
        // Operating mode 2 hides the extra-cost section; without a cost response the section keeps
        // its earlier visibility.
        if (!NullPointUtils.isEmpty(orderInfo.getCostResponse())) {
            if (orderInfo.getCostResponse().getOperatingMode() == 2) {
                mRyLlExtraCost.setVisibility(View.GONE);
            } else {
                mRyLlExtraCost.setVisibility(View.VISIBLE);
            }
        }
        mRyTvGetOnTime.setText(orderInfo.getStartTime());
        mRyTvArriveTime.setText(orderInfo.getEndTime());
        // Order source "55" hides the fee text, its hint and the private-car row; this write
        // decides the private-car visibility set earlier.
        mRyTvOrderFee.setVisibility(orderInfo.getOrderSource().equals("55") ? View.GONE : View.VISIBLE);
        mRyTvOrderFeeHint.setVisibility(orderInfo.getOrderSource().equals("55") ? View.GONE : View.VISIBLE);
        mRyLlPrivateCar.setVisibility(orderInfo.getOrderSource().equals("55") ? View.GONE : View.VISIBLE);
        // The notice line is hidden when the notice is empty or null, and its text is written
        // either way.
        mRyTvNotice.setVisibility(NullPointUtils.isEmpty(orderInfo.getNotice()) ? View.GONE : View.VISIBLE);
        mRyTvNotice.setText(orderInfo.getNotice());
    }


    @Override
    public void showCarPoolList(CarPoolNoListResponse carPoolNoListResponse) {
        // Does nothing when the order list is empty or null.
        if (NullPointUtils.isEmpty(carPoolNoListResponse.getOrderList())) {
            return;
        }
        ArrayList<OrderInfoResponse> list = carPoolNoListResponse.getOrderList();
        OrderInfoResponse orderInfoResponse = list.get(0);
        // Only the first order's source decides whether the order number and passenger row are
        // shown.
        mRyTvOrderNo.setVisibility(orderInfoResponse.getOrderSource().equals("55") ? View.GONE : View.VISIBLE);
        mRyLlPassenger.setVisibility(orderInfoResponse.getOrderSource().equals("55") ? View.GONE : View.VISIBLE);
        int passengerCount = 0;
        // Adds up the passenger counts of all pooled orders, e.g. 1 and 2 give 3人, replacing the
        // single-order count written by showOrderDetail.
        for (OrderInfoResponse datum : carPoolNoListResponse.getOrderList()) {
            passengerCount += datum.getPassengerCount();
        }
        mRyTvPassengerNumber.setText(passengerCount + "人");
    }

}
