/*
 * Presenter for AMap navigation that holds the AMapNavi instance, the route and way points, and
 * the sound flag, and pushes state to its control view. onViewCreated reads the stored sound flag
 * and shows it. setNaviInstance then turns the SDK's speech on or off to match it, and toggleSound
 * flips the flag, applies it, saves it and updates the view. As an EventBus subscriber, it also
 * speaks PlayTTSEvent messages through the navigation voice and stops them from reaching other
 * subscribers.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.presenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PlayTTSEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract.AMapNavControlView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract.AMapNavView;
import app.mvp.view.HostContext;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * IV lets subclasses get their own control-view type from getView, while the base class stays
 * typed to AMapNavControlView.
 */
public class AMapNavPresenter<IV extends AMapNavControlView>
  extends BasePresenter<AMapNavControlView>
  implements AMapNavView {

  /**
   * Null until setNaviInstance; calculateRoute and toggleSound dereference it directly, so they
   * must be called after it has been set.
   */
  protected AMapNavi naviInstance;
  protected List<NaviLatLng> routePoints = new ArrayList<>();
  protected List<NaviLatLng> wayPoints = new ArrayList<>();
  protected int navMode = 0;
  protected boolean soundOn = true;

  public AMapNavPresenter(
    @NonNull HostContext hostContext,
    BaseDialogView dialogView
  ) {
    super(hostContext, dialogView);
  }

  public void calculateRoute() {
    naviInstance.setMultipleRouteNaviMode(true);
    // An empty way-point list is sent as null rather than as an empty list; 10 is passed to the
    // SDK unchanged.
    naviInstance.calculateDriveRoute(routePoints, wayPoints.isEmpty() ? null : wayPoints, 10);
  }

  @Override
  public void onNaviViewLoaded() {

  }

  @Override
  public void setNaviInstance(AMapNavi naviInstance) {
    this.naviInstance = naviInstance;
    // Speech is started or stopped from the flag that onViewCreated has already loaded from
    // preferences.
    this.naviInstance.setUseInnerVoice(true, false);
    if (soundOn) {
      this.naviInstance.startSpeak();
    }
    else {
      this.naviInstance.stopSpeak();
    }
  }

  @Override
  public void onViewCreated(Bundle savedInstanceState, View view) {
    super.onViewCreated(savedInstanceState, view);
    // Defaults to true when nothing is stored under this key.
    soundOn = (boolean) getSharePreference().get(R.string.ry_sp_navigation_sound_is_on, true);
    getView().setSoundOn(soundOn);
  }

  @Override
  public void showFullView() {
    getView().setViewMode(2);
  }

  @Override
  public void toggleSound() {
    soundOn = !soundOn;
    if (soundOn) {
      naviInstance.startSpeak();
    }
    else {
      naviInstance.stopSpeak();
    }
    // Saved under the AMap-specific key, separate from the key BaiduNavPresenter uses.
    getSharePreference().put(R.string.ry_sp_navigation_sound_is_on, soundOn);
    getView().setSoundOn(soundOn);
  }

  @Override
  @SuppressWarnings("unchecked")
  public IV getView() {
    return (IV) super.getView();
  }

  /**
   * With priority 100 this subscriber is called ahead of lower-priority ones. Delivery is
   * cancelled on the posting thread even when naviInstance is null, so in that case the message is
   * dropped without being spoken.
   */
  @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
  public void onMessage(PlayTTSEvent event) {
    if (naviInstance != null) {
      naviInstance.playTTS(event.getMessage(), true);
    }
    EventBus.getDefault().cancelEventDelivery(event);
  }
}
