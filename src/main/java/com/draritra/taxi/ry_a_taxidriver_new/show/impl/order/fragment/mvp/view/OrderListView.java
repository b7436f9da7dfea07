/*
 * Drives the order-list screen: counters for order count and revenue, time and user-type filters,
 * and a pull-to-refresh list of orders. User actions go to the presenter, including refresh,
 * load-more, filter label taps, picker selections and row taps. The presenter answers through the
 * OrderListCallback methods, which fill the counters, the list and the filter labels. initView
 * must register the listeners first. onTabChanged must create the adapter before onOrdersLoaded or
 * showNoOrders is called, since both dereference it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.ListV2Response;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.refresh_layout.RyRefreshLayout;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.contract.OrderListCallback;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.contract.OrderListPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.adapter.OrderListFragmentAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.orderlist.OrderListFragment2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briroria.ruyuetripdriver.R;

import com.briroria.draritra.android.ry_common.picker_view.OptionPicker;
import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;

public class OrderListView extends BaseTitleView<OrderListPresenter> implements OrderListCallback {

    @BindView(R.id.ry_ll_taxi_info)
    LinearLayout mRyLlTaxiInfo;
    @BindView(R.id.ry_rv_list)
    RecyclerView mRyRvList;
    @BindView(R.id.ry_refresh_layout)
    RyRefreshLayout mRyRefreshLayout;
    @BindView(R.id.ry_tv_order_count)
    TextView mRyTvOrderCount;
    @BindView(R.id.ry_tv_revenue)
    TextView mRyTvOrderRevenue;
    @BindView(R.id.ry_tv_order_time_type)
    TextView mRyTvOrderTimeType;
    @BindView(R.id.ry_tv_order_time)
    TextView mRyTvOrderTime;
    @BindView(R.id.ry_ll_time_filtering)
    LinearLayout mRyLlTimeFiltering;
    @BindView(R.id.ry_tv_order_type)
    TextView mRyTvOrderType;
    /**
     * 单子状态选择器
     */
    private OptionPicker orderTypePicker;
    /**
     * 时间筛选选择器
     */
    private OptionPicker timeTypePicker;
    /**
     * 订单列表适配器
     */
    private OrderListFragmentAdapter adapter;

    public OrderListView(@NonNull HostContext context) {
        super(context);
    }

    /**
     * The fragment is built with this view, which ties it to this view's lifecycle.
     */
    @Override
    protected OrderListFragment2 provideView() {
        return new OrderListFragment2(getDelegate(), this);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
    }

    /**
     * Starts an automatic refresh only when hasMoreData is true and the refresh layout is bound;
     * false does nothing.
     */
    public void finishRefreshIfVisible(boolean hasMoreData) {
        if (hasMoreData) {
            if (mRyRefreshLayout != null) {
                mRyRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * 显示订单统计信息
     */
    @Override
    public void onListLoaded(ListV2Response listV2Response) {
        // The revenue is appended exactly as the response returns it, with none of the two-decimal
        // formatting used in the rows.
        mRyTvOrderCount.setText(listV2Response.getOrderCount() + "单");
        mRyTvOrderRevenue.setText("￥" + listV2Response.getOrderAmount());
    }

    @Override
    public void showNoOrders() {
        //重置统计信息和列表
        mRyTvOrderCount.setText("0单");
        mRyTvOrderRevenue.setText("￥0");
        // The empty view is switched on before the list is cleared, so the "no data" view appears.
        // Both refresh and load-more are finished because either gesture may have started this
        // load.
        adapter.setUseEmpty(true);
        adapter.setList(new ArrayList<>());
        mRyRefreshLayout.finishRefresh();
        mRyRefreshLayout.finishLoadMore();
    }

    @Override
    public void startRefresh() {
        mRyRefreshLayout.autoRefresh();
    }

    @Override
    public void showNoMoreOrders() {
        // Stops the load-more spinner and marks the footer as having no more data.
        mRyRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onTabChanged(int fragmentId) {
        // Only tab id 2 makes the time filter visible; no branch hides it, so other tabs keep the
        // layout's own visibility.
        if (fragmentId == 2) {
            //第三个tab显示时间筛选
            mRyLlTimeFiltering.setVisibility(View.VISIBLE);
        }
        mRyRvList.setLayoutManager(new RyLinearLayoutManager(getContext()));
        // A fresh adapter per call drops the rows of the previous tab.
        adapter = new OrderListFragmentAdapter(new ArrayList<>(), fragmentId);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the row index in the adapter's current list, and the presenter
                // resolves it to an order.
                getPresenter().openOrder(position);
            }
        });
        mRyRvList.setAdapter(adapter);
        // The empty view is attached but kept off, so an unfilled list is not shown as "no data"
        // before the first load finishes.
        adapter.setEmptyView(createEmptyView());
        adapter.setUseEmpty(false);
        // Triggers the onRefresh listener set in initView, which asks the presenter to refresh.
        mRyRefreshLayout.autoRefresh();
    }

    /**
     * 列表空视图
     */
    private View createEmptyView() {
        // The list is passed as parent only for layout params; attachToRoot is false because the
        // adapter places the view itself.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.ry_none_data, mRyRvList, false);
        TextView noneDataTextView = emptyView.findViewById(R.id.ry_tv_none_data_text);
        noneDataTextView.setText(getString(R.string.ry_main_order_none_data_hint));
        return emptyView;
    }


    @Override
    public void showUserTypePicker(ArrayList<String> userTypes) {
        //初始化picker
        if (timeTypePicker == null) {
            // timeTypePicker holds the user-type options. It is built once, so userTypes passed on
            // later calls are ignored, and the selected index goes to the presenter.
            timeTypePicker = PickerHelper.createOptionsPicker(getContext(), "请选择", selectIndexInPicker -> getPresenter().selectUserType(selectIndexInPicker));
            //传入数据
            timeTypePicker.setPicker(userTypes);
        }
        timeTypePicker.show();
    }

    /**
     * 显示订单时间，为“全部”时隐藏
     */
    @Override
    public void showDateRange(String content) {
        mRyTvOrderTime.setText(content);
        // content must be non-null. While "全部" is shown, the time label is hidden, and so is its
        // tap target for the date picker.
        mRyTvOrderTime.setVisibility(content.equals("全部") ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showUserType(String type) {
        mRyTvOrderType.setText(type);
    }

    @Override
    public void showDateType(String dateType) {
        mRyTvOrderTimeType.setText(dateType);
    }

    @Override
    public void showDateTypePicker(ArrayList<String> dateTypes) {
        //初始化picker
        if (orderTypePicker == null) {
            // orderTypePicker holds the date-type options; like the user-type picker, it keeps the
            // list from its first call.
            orderTypePicker = PickerHelper.createOptionsPicker(getContext(), "请选择", selectIndexInPicker -> getPresenter().selectDateType(selectIndexInPicker));
            //传入数据
            orderTypePicker.setPicker(dateTypes);
        }
        orderTypePicker.show();
    }

    /**
     * 显示订单列表
     */
    @Override
    public void onOrdersLoaded(ArrayList<OrderInfoResponse> orderList) {
        // setList replaces the whole list, so the presenter passes the full list so far rather
        // than only a new page.
        adapter.setUseEmpty(true);
        adapter.setList(orderList);
        mRyRefreshLayout.finishRefresh();
        mRyRefreshLayout.finishLoadMore();
    }

    /**
     * 初始化view
     */
    @Override
    public void initView(View rootView) {
        mRyRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getPresenter().loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().refresh();
            }
        });
        mRyTvOrderTimeType.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().showDateTypePicker();
            }
        });
        mRyTvOrderTime.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().showDatePicker();
            }
        });
        mRyTvOrderType.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().showUserTypePicker();
            }
        });
        // Driver type 2 shows the user-type filter and the taxi info block, and any other type
        // hides both; null driver info leaves them as the layout declares.
        if (getAppConfig().getDriverInfo() != null) {
            if (getAppConfig().getDriverInfo().getDriverType() == 2) {
                mRyTvOrderType.setVisibility(View.VISIBLE);
                mRyLlTaxiInfo.setVisibility(View.VISIBLE);
            } else {
                mRyTvOrderType.setVisibility(View.GONE);
                mRyLlTaxiInfo.setVisibility(View.GONE);
            }
        }
    }
}
