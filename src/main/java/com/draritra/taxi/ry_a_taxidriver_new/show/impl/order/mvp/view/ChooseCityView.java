/*
 * Runs a city picker: cities listed under sticky letter headers, a side index bar, a keyword field
 * and a label for the current city. The presenter supplies data through showCityList and
 * showCityName, and gets keyword edits and row taps back. showCityList sorts the city list with
 * the index bar's data helper before giving that same list to the adapter, so the rows, headers
 * and index letters follow one order. One LinearLayoutManager instance is shared by the
 * RecyclerView and the index bar. onViewCreated calls initView, which must run before the show
 * methods because they use the fields it sets.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.info.CityInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.index_bar.bean.BaseIndexPinyinBean;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.index_bar.suspension.SuspensionDecoration;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.index_bar.widget.IndexBar;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.SelectCityAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.SelectCityPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.CityPickerView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderChatView;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;

import java.util.ArrayList;

public class ChooseCityView extends TitleView<OrderChatView> implements CityPickerView {

    private RecyclerView cityListView;
    /**
     * Kept as a field because the same instance is given to both the RecyclerView and the
     * IndexBar.
     */
    private LinearLayoutManager layoutManager;
    private SelectCityAdapter cityAdapter;
    private IndexBar indexBar;
    private TextView sideBarHint;
    private TextView currentCityTv;
    /**
     * Draws the sticky group titles over the list. It starts with empty data, which showCityList
     * replaces.
     */
    private SuspensionDecoration suspensionDecoration;

    public ChooseCityView(@NonNull HostContext context) {
        super(context);
    }

    @Override
    public void showCityList(ArrayList<BaseIndexPinyinBean> baseIndexPinyinBeans, ArrayList<CityInfo> cityInfos) {
        // Sorts the city list through the index bar's helper. The same cityInfos reference is then
        // given to the adapter, so the displayed order matches the index data.
        indexBar.getDataHelper().sortSourceData(cityInfos);
        indexBar.setSourceData(baseIndexPinyinBeans);
        // Redraws the bar so it shows the letters from the new source data.
        indexBar.invalidate();
        suspensionDecoration.setData(baseIndexPinyinBeans);
        cityAdapter.setList(cityInfos);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View root) {
        super.onViewCreated(savedInstanceState, root);
        initView(root);
    }

    @Override
    public void showCityName(String cityName) {
        currentCityTv.setText(cityName);
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        getTopView().setTitle("选择城市");
        cityListView = root.findViewById(R.id.ry_rv_list);
        // Assigning inside the call keeps the manager so the index bar can be given the same
        // instance further down.
        cityListView.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));

        cityAdapter = new SelectCityAdapter(new ArrayList<>());
        cityListView.setAdapter(cityAdapter);

        suspensionDecoration = new SuspensionDecoration(getContext(), new ArrayList<>());
        // Converts 30 dp to pixels for the current display density, and the int cast truncates.
        // For example, at density 3.0 this gives 90 px.
        suspensionDecoration.setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getContext().getResources().getDisplayMetrics()));
        suspensionDecoration.setTitleBgColor(getContext().getResources().getColor(R.color.ry_default_bg_color));
        // Title text size is 13 dp converted to pixels, for example 39 px at density 3.0.
        suspensionDecoration.setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getContext().getResources().getDisplayMetrics()));
        suspensionDecoration.setTitleFontColor(getContext().getResources().getColor(android.R.color.black));
        cityListView.addItemDecoration(suspensionDecoration);
        // 添加列表分割线
        cityListView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Passes only the tapped row index to the presenter.
                getPresenter().setCount(position);
            }
        });

        //索引提示文本
        sideBarHint = root.findViewById(R.id.ry_tv_side_bar_hint);
        //索引列表
        indexBar = root.findViewById(R.id.ry_index_bar);

        indexBar.setHintTextView(sideBarHint);
        indexBar.setNeedRealIndex(true);
        indexBar.setLayoutManager(layoutManager);//RecyclerView的LayoutManager

        currentCityTv = root.findViewById(R.id.ry_tv_current_city);

        EditText edtInputCity = root.findViewById(R.id.ry_edt_input_city);
        // Plain text input with every character capitalised and keyboard suggestions turned off.
        edtInputCity.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        edtInputCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the address search, this has no delay. Every keystroke, including
                // clearing the field, calls onKeyWordChanged at once with the full current text.
                getPresenter().onKeyWordChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected SelectCityPresenter provideView() {
        return new SelectCityPresenter(getDelegate(), this);
    }
}
