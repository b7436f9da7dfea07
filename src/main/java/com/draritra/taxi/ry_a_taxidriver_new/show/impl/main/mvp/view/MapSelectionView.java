/*
 * Screen for picking a location on a map. Search text, a result list and map taps are sent to
 * MapSelectionPresenter, and the presenter moves the camera and fills the list through initMap,
 * showPositions and moveToPosition. The constructor adds a MapLocationView as a child view, and
 * that child provides the base map layer. Focusing the search box enlarges the bottom panel and
 * turns on search mode. The cancel button, the locate button and a map tap collapse the panel and
 * hide the keyboard.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter.MapSelectionAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.MapSelectionView2;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.PoiView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.MapSelectionPresenter;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import com.briroria.ruyuetripdriver.R;
import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;

/**
 * 地图选择位置视图，实现了 PoiView 接口
 * 继承自 BaseTitleView
 */
public class MapSelectionView extends BaseTitleView<MapSelectionView2> implements PoiView {

    /**
     * Null until initMap runs. moveToPosition checks it for this reason.
     */
    private AMap aMap;

    @BindView(R.id.ry_iv_location)
    ImageView mRyIvLocation;

    @BindView(R.id.ry_tv_ensure)
    TextView mRyTvEnsure;

    @BindView(R.id.ry_tv_cancel)
    TextView mRyTvCancel;

    @BindView(R.id.ry_edt_search)
    EditText mRyEdtSearch;

    @BindView(R.id.ry_rv_address)
    RecyclerView mRyRvAddress;

    @BindView(R.id.ry_ll_bottom)
    LinearLayout mRyLlBottom;

    @BindView(R.id.ry_tv_search_cancel)
    TextView mRyTvSearchCancel;

    private MapSelectionAdapter adapter;

    public MapSelectionView(@NonNull HostContext owner) {
        super(owner);

        // The child MapLocationView is registered with this view's MVP delegate, which supplies
        // the map layer under this screen.
        getMvpDelegate().add(new MapLocationView(getDelegate()));
    }

    @Override
    public void initMap(AMap map) {
        aMap = map;

        // A tap anywhere on the map closes the keyboard and shrinks the panel.
        aMap.setOnMapClickListener(latLng -> hideKeyboardAndCollapse());
    }

    @Override
    public void showPositions(ArrayList<PositionInfo> positions) {
        adapter.setList(positions);
    }

    @Override
    public void moveToPosition(PositionInfo position, float center_scale) {
        // center_scale is passed to AMap as the zoom level. Calls made before initMap are silently
        // dropped.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(position.getLatitude(), position.getLongitude()), center_scale);
        if (!NullPointUtils.isEmpty(aMap)) {
            aMap.animateCamera(update);
        }
    }


    @Override
    public void initView(View view) {

        mRyIvLocation.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().locateCurrent();

                // Collapses after asking the presenter to locate, so the panel shrinks even if
                // locating takes a while.
                hideKeyboardAndCollapse();
            }
        });

        mRyTvEnsure.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().confirmAddress();
            }
        });
        mRyTvCancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().cancel();
            }
        });
        mRyTvSearchCancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().backToNearby();

                hideKeyboardAndCollapse();

                // setText fires the TextWatcher, so searchAddress("") runs here, before search
                // mode is turned off.
                mRyEdtSearch.setText("");

                mRyTvSearchCancel.setVisibility(View.GONE);

                getPresenter().setSearchMode(false);
            }
        });

        mRyEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change, including clearing, sends the trimmed text to the presenter as
                // a new search.
                getPresenter().searchAddress(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only gaining focus has an effect. hideKeyboardAndCollapse clears focus, and that loss is
        // ignored here.
        mRyEdtSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRyLlBottom.getLayoutParams();
                // Weight 5 enlarges the bottom panel for results; hideKeyboardAndCollapse sets it
                // back to 2.
                layoutParams.weight = 5;
                mRyLlBottom.setLayoutParams(layoutParams);

                mRyTvSearchCancel.setVisibility(View.VISIBLE);

                getPresenter().setSearchMode(true);
            }
        });


        mRyRvAddress.setLayoutManager(new RyLinearLayoutManager(getContext()));

        adapter = new MapSelectionAdapter(new ArrayList<>());

        mRyRvAddress.setAdapter(adapter);

        // The row position is passed to the presenter, which keeps the matching PositionInfo list.
        adapter.setOnItemClickListener((adapter, itemView, position) -> getPresenter().onItemClick(position));
    }

    @Override
    protected MapSelectionPresenter provideView() {
        return new MapSelectionPresenter(getDelegate(), this);
    }


    //收起键盘和地图搜索框
    private void hideKeyboardAndCollapse() {
        // Hides the soft keyboard only when some view has focus, because the window token comes
        // from that focused view.
        if (!NullPointUtils.isEmpty(((Activity) getContext()).getCurrentFocus())) {

            ((InputMethodManager) ((Activity) getContext()).getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow((((Activity) getContext()).getCurrentFocus().getWindowToken()), 0);
        }

        // Clears focus so that tapping the search box later gains focus again and enlarges the
        // panel.
        mRyEdtSearch.clearFocus();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRyLlBottom.getLayoutParams();
        layoutParams.weight = 2;
        mRyLlBottom.setLayoutParams(layoutParams);
    }
}
