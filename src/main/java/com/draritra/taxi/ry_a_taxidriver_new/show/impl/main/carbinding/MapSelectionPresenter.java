/*
 * Lets the user pick an address on an AMap map, from points of interest near the map centre or
 * from keyword results, and posts the choice as a ChooseAddressEvent before closing the page.
 * onViewCreated registers a camera listener with the MapView presenter and builds two PoiSearch
 * objects that share one result listener. Each finished camera move starts a nearby search, and
 * its first result is auto-selected. The searching flag decides which list receives results and
 * clicks. skipMoveToPosition suppresses the nearby search after a camera move caused by a list
 * click. selectedPositionInfo holds the current choice.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.MapCameraListener;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.MapSelectionActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.MapSelectionView2;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.MapView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.PoiView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.ChooseAddressEvent;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

import app.mvp.view.HostContext;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MapSelectionPresenter extends BasePresenter<PoiView> implements MapSelectionView2 {

    /**
     * Uses a fixed category filter; its search bound is reset around the camera target each time
     * the camera stops.
     */
    private PoiSearch nearbySearch;
    /**
     * Its query is replaced on every non-empty searchAddress call.
     */
    private PoiSearch keywordSearch;
    private PoiSearch.Query poiQuery;

    /**
     * Starts as the current location once the map is ready, then follows list picks; it is cleared
     * when search mode is entered or the search text is emptied.
     */
    private PositionInfo selectedPositionInfo;
    /**
     * Nearby results are kept while in search mode, so backToNearby can restore them with their
     * selection.
     */
    private ArrayList<PositionInfo> positionList = new ArrayList<>();
    private ArrayList<PositionInfo> searchPositions = new ArrayList<>();

    private boolean searching = false;
    /**
     * True means the next camera stop runs a nearby search. onItemClick sets it to false so that
     * one stop is skipped, and the camera callback then sets it back to true.
     */
    private boolean skipMoveToPosition = true;


    public MapSelectionPresenter(@NonNull HostContext hostContext, BaseDialogView baseDialogView) {
        super(hostContext, baseDialogView);
    }

    @Override
    public void confirmAddress() {
        if (NullPointUtils.isEmpty(selectedPositionInfo)) {
            ToastUtils.toast("\u8bf7\u9009\u62e9\u5730\u5740");
            return;
        }
        //发送地址选择事件
        EventBus.getDefault().post(new ChooseAddressEvent(selectedPositionInfo));
        // The page closes only after the event has been posted with the selection.
        finishPage();
    }

    @Override
    public void locateCurrent() {
        // Does nothing while no location is known; otherwise it centres at zoom 16.
        if (!NullPointUtils.isEmpty(LocationHelper.INSTANCE.getLocationInfo())) {
            getView().moveToPosition(LocationHelper.INSTANCE.getLocationInfo(), 16);
        }
    }

    @Override
    public void cancel() {
        finishPage();
    }

    @Override
    public void onViewCreated(Bundle savedState, View view) {
        super.onViewCreated(savedState, view);
        // All nearby searches start from this listener's camera callbacks.
        getMapView().setLocationListener(locationListener);

        //查询周边地址信息
        try {
            // An empty keyword and empty city with a fixed type list; the area is set later by
            // setBound. If construction throws, nearbySearch stays null.
            nearbySearch = new PoiSearch(getContext(), new PoiSearch.Query(
                    "",
                    "120201|120302|141400|141200|170100|060101|050101|110101|150500|090000|130000",
                    ""));
            nearbySearch.setOnPoiSearchListener(poiSearchListener);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        //查找关键词地址对象
        try {
            // The actual query is set by searchAddress before each keyword search.
            keywordSearch = new PoiSearch(getContext(), poiQuery);
            keywordSearch.setOnPoiSearchListener(poiSearchListener);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSearchMode(boolean isOnSearchMode) {
        // Leaving search mode through this method does not restore the nearby list; backToNearby
        // does that.
        searching = isOnSearchMode;
        if (isOnSearchMode) {
            // Entering search mode empties the list and drops the selection, so confirmAddress
            // needs a new pick.
            getView().showPositions(new ArrayList<>());
            selectedPositionInfo = null;
        }
    }

    @Override
    public void onItemClick(int position) {
        //跳过下一次地图移动后的周边搜索
        skipMoveToPosition = false;
        // The position must be valid for the list of the current mode, or get throws
        // IndexOutOfBoundsException.
        if (searching) {
            for (PositionInfo element : searchPositions) {
                element.setSelected(false);
            }
            searchPositions.get(position).setSelected(true);
            selectedPositionInfo = searchPositions.get(position);
            getView().showPositions(searchPositions);
        } else {
            for (PositionInfo element : positionList) {
                element.setSelected(false);
            }
            positionList.get(position).setSelected(true);
            selectedPositionInfo = positionList.get(position);
            getView().showPositions(positionList);
        }

        if (!NullPointUtils.isEmpty(selectedPositionInfo)) {
            // This camera move reaches onCameraChangeFinish with the flag false, so no new nearby
            // search replaces the list that was just clicked.
            getView().moveToPosition(selectedPositionInfo, 16);
        }
    }

    @Override
    public void searchAddress(String text) {
        if (!NullPointUtils.isEmpty(text)) {
            // Searches the keyword in the city of the current location, so location info must
            // already be known.
            poiQuery = new PoiSearch.Query(
                    text,
                    "",
                    LocationHelper.INSTANCE.getLocationInfo().getCityName());

            keywordSearch.setQuery(poiQuery);// 设置查询条件

            // Results arrive asynchronously in poiSearchListener, which routes them by the
            // searching flag at that moment.
            keywordSearch.searchPOIAsyn();
        } else if (searching) {
            getView().showPositions(new ArrayList<>());
            selectedPositionInfo = null;
        }
    }

    @Override
    public void backToNearby() {
        searching = false;
        // Restores the nearby list, then reselects and centres on the first item still marked
        // selected.
        getView().showPositions(positionList);
        for (PositionInfo positionInfo : positionList) {
            if (positionInfo.isSelected()) {
                selectedPositionInfo = positionInfo;
                getView().moveToPosition(positionInfo, 16);
                break;
            }
        }
    }

    private MapView getMapView() {
        // Looks up the companion MapView presenter through the MVP delegate.
        return (MapView) getMvpDelegate().getPresenter(MapView.class);
    }

    private MapCameraListener locationListener = new MapCameraListener() {

        // Once the map is ready it clears overlays, lets the view set up the map, and centres on
        // the current location. That camera move ends in onCameraChangeFinish, which starts the
        // first nearby search.
        @Override
        public void onMapAvailable(AMap aMap) {
            //清除实时覆盖物
            aMap.clear();

            MapView mapView = (MapView) getMvpDelegate().getPresenter(MapView.class);
            mapView.showLoading(true);

            getView().initMap(aMap);

            // Seeding the selection with the current location lets confirmAddress succeed before
            // any pick; the first nearby result replaces it.
            selectedPositionInfo = LocationHelper.INSTANCE.getLocationInfo();
            if (!NullPointUtils.isEmpty(selectedPositionInfo)) {
                getView().moveToPosition(selectedPositionInfo, 16);
            }

            mapView.showLoading(false);
        }

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            // Camera moves do not search while keyword results are shown.
            if (searching) {
                return;
            }
            //列表点击引起的地图移动不重新搜索
            if (!skipMoveToPosition) {
                // A false flag means the move came from a list click; resetting it lets the next
                // user drag search again.
                skipMoveToPosition = true;
                return;
            }

            //设置搜索中心点位置，默认界面中心
            LatLng centerScreen = cameraPosition.target;
            // Searches within a radius of 1000 around the new camera target.
            nearbySearch.setBound(new PoiSearch.SearchBound(
                    new LatLonPoint(centerScreen.latitude, centerScreen.longitude),
                    1000));

            nearbySearch.searchPOIAsyn();
            MapView mapView = (MapView) getMvpDelegate().getPresenter(MapView.class);
            // The indicator is hidden right after the asynchronous search starts, not when results
            // arrive.
            mapView.showLoading(false);
        }
    };

    private PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int error) {
            // Failed or empty-handed searches are dropped, and both lists keep their previous
            // contents.
            if (error != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
                return;
            }
            ArrayList<PoiItem> pois = poiResult.getPois();
            //解析数据
            ArrayList<PositionInfo> infoList = new ArrayList<>();
            // Each result becomes a PositionInfo: title as the name, snippet as the address, plus
            // coordinates and city name and code.
            for (PoiItem item : pois) {
                PositionInfo positionInfo = new PositionInfo();
                positionInfo.setLatitude(item.getLatLonPoint().getLatitude());
                positionInfo.setLongitude(item.getLatLonPoint().getLongitude());
                positionInfo.setAddressName(item.getTitle());
                positionInfo.setAddress(item.getSnippet());
                positionInfo.setCityName(item.getCityName());
                positionInfo.setCityCode(item.getCityCode());
                infoList.add(positionInfo);
            }

            if (!searching) {
                positionList.clear();
                positionList.addAll(infoList);
                if (!NullPointUtils.isEmpty(positionList)) {
                    // The first nearby result is preselected. onItemClick(0) then centres on it
                    // and sets the skip flag, so that move does not trigger another nearby search
                    // and loop.
                    positionList.get(0).setSelected(true);
                    selectedPositionInfo = positionList.get(0);
                    onItemClick(0);
                }
                getView().showPositions(positionList);
            } else {
                searchPositions.clear();
                searchPositions.addAll(infoList);
                // Keyword results are not preselected; the user must pick one.
                getView().showPositions(searchPositions);
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    public static Intent createIntent(Context context) {
        return new Intent(context, MapSelectionActivity.class);
    }
}
