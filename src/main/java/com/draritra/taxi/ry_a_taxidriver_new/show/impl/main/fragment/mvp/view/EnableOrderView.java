/*
 * Shows a pull-to-refresh list of DoListResponse orders through EnableOrderAdapter and forwards
 * refreshes and row clicks to a DoOrderPresenter, in the same cycle as DoingOrderView. initView
 * sets the listeners and the adapter, then calls autoRefresh, whose listener asks the presenter to
 * refresh. Results return through showOrders or showEmpty, which replace the rows and end the
 * refresh animation. reloadOrders and each onResume start another round.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.mvp.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.DoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.refresh_layout.RyRefreshLayout;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.contract.DoOrderPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.contract.DoOrderView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.adapter.EnableOrderAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.presenter.DoOrderPresenterImpl;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;

import java.util.ArrayList;

public class EnableOrderView extends BaseTitleView<DoOrderPresenter> implements DoOrderView {

    /**
     * Package-visible so EnableOrderView_ViewBinding can fill it before initView reads it.
     */
    @BindView(R.id.ry_rv_list)
    RecyclerView mRyRvList;

    @BindView(R.id.ry_refresh_layout)
    RyRefreshLayout mRyRefreshLayout;

    /**
     * Assigned only in initView, which must therefore run before showOrders or showEmpty.
     */
    private EnableOrderAdapter adapter;

    public EnableOrderView(@NonNull HostContext context) {
        super(context);
    }

    private View createEmptyView(){
        // With attachToRoot false the list's layout parameters apply, but the adapter decides
        // where the view is placed.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ry_none_data, mRyRvList, false);
        TextView tvHint = view.findViewById(R.id.ry_tv_none_data_text);
        tvHint.setText(getString(R.string.ry_main_order_none_data_hint));
        return view;
    }

    @Override
    public void showEmpty() {
        // A fresh empty list is passed, and with the empty view enabled the placeholder appears.
        adapter.setUseEmpty(true);
        adapter.setList(new ArrayList<>());
        mRyRefreshLayout.finishRefresh();
    }

    @Override
    public void reloadOrders() {
        mRyRefreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume triggers a reload. The guard covers a layout that was never bound.
        if(!NullPointUtils.isEmpty(mRyRefreshLayout)){
            mRyRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void showOrders(ArrayList<DoListResponse> orders) {
        adapter.setUseEmpty(true);
        // The placeholder shows only if orders is empty; otherwise these rows replace the previous
        // ones.
        adapter.setList(orders);
        mRyRefreshLayout.finishRefresh();
    }

    @Override
    public void initView(View parentView) {
        mRyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Every pull, autoRefresh or resume ends here and asks the presenter for new data.
                getPresenter().refresh();
            }
        });

        mRyRvList.setLayoutManager(new RyLinearLayoutManager(getContext()));
        adapter = new EnableOrderAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // The adapter parameter shadows the field; only pos is forwarded.
                getPresenter().onItemClick(pos);
            }
        });
        mRyRvList.setAdapter(adapter);
        adapter.setEmptyView(createEmptyView());
        // Kept off until a result arrives, so the first load does not show the no-data text.
        adapter.setUseEmpty(false);

        mRyRefreshLayout.autoRefresh();
    }

    @Override
    protected DoOrderPresenterImpl provideView() {
        // This view is passed in as the DoOrderView the presenter reports to.
        return new DoOrderPresenterImpl(getDelegate(), this);
    }
}
