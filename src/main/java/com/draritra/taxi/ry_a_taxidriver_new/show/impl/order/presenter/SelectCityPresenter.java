/*
 * Lets the user search for a city and pick one. onViewCreated shows the current city name from
 * LocationHelper when a location is known, then loads the list. Keyword changes are debounced
 * through searchHandler, which clears both lists before each request so CityListCallback can
 * append. Picking an entry posts a SelectCityEvent on the default EventBus and closes the screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.info.CityInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.SearchCityListRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.SearchCityListProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.index_bar.bean.BaseIndexPinyinBean;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.SelectCityActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.SelectCityEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.CityPickerView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderChatView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import app.mvp.view.HostContext;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectCityPresenter extends PermissionPresenter<CityPickerView> implements OrderChatView {

    /**
     * Holds the same cities as cityInfos in the same order, typed for the index bar. Both lists
     * are package-private so CityListCallback can fill them.
     */
    ArrayList<BaseIndexPinyinBean> cityItems = new ArrayList<>();
    ArrayList<CityInfo> cityInfos = new ArrayList<>();

    public SelectCityPresenter(@NonNull HostContext context, BaseDialogView dialogView) {
        super(context, dialogView);
    }

    /**
     * Starts empty, so the first request from onViewCreated sends an empty keyword.
     */
    private String keyWord = "";
    /**
     * Built with the constructor that takes no Looper, so it runs on the looper of the thread that
     * creates the presenter. Message what 1 runs a search with the current keyWord, and every
     * message is reported as handled.
     */
    private Handler searchHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                cityInfos.clear();
                cityItems.clear();

                requestCities();
            }
            return true;
        }
    });

    private void requestCities() {
        SearchCityListRequest request = new SearchCityListRequest();
        request.setKeyWord(keyWord);
        new SearchCityListProtocol().request(request, new CityListCallback(this));
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, SelectCityActivity.class);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        PositionInfo locationInfo = LocationHelper.INSTANCE.getLocationInfo();
        if (!NullPointUtils.isEmpty(locationInfo)) {
            getView().showCityName(locationInfo.getCityName());
        }
        // The lists are still empty here, so no clearing is needed before the first load.
        requestCities();
    }

    @Override
    public void setCount(int ID) {
        // 选择后返回结果
        if (ID < 0 || ID >= this.cityInfos.size()) {
            return;
        }
        EventBus.getDefault().post(new SelectCityEvent(this.cityInfos.get(ID)));
        finish();
    }

    @Override
    public void onKeyWordChanged(String keyWords) {
        // 输入停止500毫秒后再搜索
        searchHandler.removeMessages(1);
        this.keyWord = keyWords;
        // Because any pending message was removed above, only the last change within 500 ms leads
        // to a search. For example, typing "a" and then "ab" 200 ms apart cancels the first
        // message and searches once for "ab", 500 ms after the second change.
        searchHandler.sendEmptyMessageDelayed(1, 500);
    }
}
