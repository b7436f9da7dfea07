/*
 * Runs an address search screen with a title, a tappable city label, a text field and a list of
 * position results. Each keystroke cancels any pending search and schedules a new one 500 ms
 * later, so the presenter receives a keyword only after typing pauses. The presenter sends results
 * back through showPositions and the city text through showAddressTip. Taps on the city label and
 * on list rows go back to the presenter. onViewCreated calls initView, which sets the fields that
 * showPositions and showAddressTip use, so it must run before either of them.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.ChooseAddressAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.ChooseAddressPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.AddressListView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.CarPoolSelectView;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;

public class ChooseAddressView extends TitleView<CarPoolSelectView> implements AddressListView {

    private TextView tvChooseCity;

    private EditText edtInputAddress;

    private RecyclerView rvAddress;

    private ChooseAddressAdapter addressAdapter;

    /**
     * Used only to delay keyword searches, and bound to the looper of the thread that constructs
     * the view.
     */
    private Handler handler = new Handler();
    /**
     * Holds the most recently scheduled search so the next keystroke can cancel it before it runs.
     */
    private Runnable searchRunnable;


    public ChooseAddressView(@NonNull HostContext context) {
        super(context);
    }

    @Override
    public void showAddressTip(String address) {
        tvChooseCity.setText(address);
    }

    @Override
    protected ChooseAddressPresenter provideView() {
        return new ChooseAddressPresenter(getDelegate(), this);
    }

    @Override
    public void showPositions(ArrayList<PositionInfo> positions) {
        // Replaces the adapter's rows with the presenter's results. addressAdapter is assigned in
        // initView, so this needs initView to have run first.
        addressAdapter.setList(positions);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View root) {
        super.onViewCreated(savedInstanceState, root);
        initView(root);
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        getTopView().setTitle("选择地址");
        tvChooseCity = root.findViewById(R.id.ry_tv_choose_city);
        //搜索输入栏
        edtInputAddress = root.findViewById(R.id.ry_edt_input_address);

        tvChooseCity.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openCitySelection();
            }
        });

        //监听输入框输入状态
        edtInputAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Drops the search scheduled by the previous keystroke, so fast typing does not
                // queue one search per character.
                handler.removeCallbacks(searchRunnable);
                searchRunnable = () -> getPresenter().searchKeyword(s.toString());
                // Example: typing "a", "b", "c" less than 500 ms apart posts three searches and
                // cancels the first two, so only searchKeyword("abc") runs, 500 ms after the last
                // key.
                handler.postDelayed(searchRunnable, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        rvAddress = root.findViewById(R.id.ry_rv_address);
        rvAddress.setLayoutManager(new RyLinearLayoutManager(getContext()));
        ArrayList<PositionInfo> list = new ArrayList<>();
        // The adapter starts with an empty list and is filled later by showPositions.
        addressAdapter = new ChooseAddressAdapter(list);
        rvAddress.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the row index reaches the presenter, not the PositionInfo itself.
                getPresenter().onItemClick(position);
            }
        });
    }
}
