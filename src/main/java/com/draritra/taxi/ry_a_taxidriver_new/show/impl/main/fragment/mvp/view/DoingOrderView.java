/*
 * Shows a pull-to-refresh list of CommitListResponse orders through DoingOrderAdapter and passes
 * refreshes and row clicks to a CommitOrderPresenter. initView must run first: it wires the
 * refresh listener and the adapter, then starts a load with autoRefresh, and each refresh is
 * handed to the presenter. Results come back through showOrders or showEmpty, which enable the
 * placeholder, replace the rows and stop the refresh indicator. reloadOrders and every resume
 * start the same cycle again.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.mvp.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CommitListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.refresh_layout.RyRefreshLayout;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.contract.CommitOrderPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.contract.CommitOrderView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.adapter.DoingOrderAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.presenter.CommitOrderPresenterImpl;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;

import java.util.ArrayList;

public class DoingOrderView extends BaseTitleView<CommitOrderPresenter> implements CommitOrderView {

    /**
     * Package-visible so DoingOrderView_ViewBinding can assign it.
     */
    @BindView(R.id.ry_rv_list)
    RecyclerView mRyRvList;

    @BindView(R.id.ry_refresh_layout)
    RyRefreshLayout mRyRefreshLayout;

    /**
     * Created in initView. showOrders and showEmpty dereference it, so they need initView to have
     * run.
     */
    private DoingOrderAdapter adapter;

    public DoingOrderView(@NonNull HostContext context) {
        super(context);
    }

    private View createEmptyView(){
        // Inflated against the list as parent without attaching it, so the placeholder gets
        // RecyclerView layout parameters.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ry_none_data, mRyRvList, false);
        TextView tvHint = view.findViewById(R.id.ry_tv_none_data_text);
        tvHint.setText(getString(R.string.ry_main_order_none_data_hint));
        return view;
    }

    @Override
    public void showEmpty() {
        // Enabling the empty view here lets an empty result show the placeholder.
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
        // Reloads whenever the view resumes. The check covers the case where the layout was never
        // bound.
        if(!NullPointUtils.isEmpty(mRyRefreshLayout)){
            mRyRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void showOrders(ArrayList<CommitListResponse> orders) {
        adapter.setUseEmpty(true);
        adapter.setList(orders);
        mRyRefreshLayout.finishRefresh();
    }

    @Override
    public void initView(View parentView) {
        mRyRefreshLayout.setOnRefreshListener(refreshLayout -> getPresenter().refresh());

        mRyRvList.setLayoutManager(new RyLinearLayoutManager(getContext()));
        adapter = new DoingOrderAdapter(getContext(),new ArrayList<>());
        // Only the clicked position reaches the presenter; the adapter's data is not read here.
        adapter.setOnItemClickListener((a, v, pos) -> getPresenter().onItemClick(pos));
        mRyRvList.setAdapter(adapter);
        adapter.setEmptyView(createEmptyView());
        // The placeholder stays off until a result arrives, so the first load shows a blank list
        // rather than the no-data text.
        adapter.setUseEmpty(false);

        mRyRefreshLayout.autoRefresh();
    }

    @Override
    protected CommitOrderPresenterImpl provideView() {
        // The presenter gets the host delegate and this view as its CommitOrderView.
        return new CommitOrderPresenterImpl(getDelegate(), this);
    }
}
