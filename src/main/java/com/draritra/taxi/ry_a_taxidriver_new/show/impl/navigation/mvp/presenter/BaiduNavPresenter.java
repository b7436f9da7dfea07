/*
 * Presenter for Baidu navigation that keeps a sound flag in shared preferences, maps it onto the
 * SDK voice mode and stops guidance on arrival. onViewCreated loads the flag and applies it,
 * unless AudioPlayer reports playback, then shows it on the view before caching the route-guide
 * manager. toggleSound flips, applies, stores and shows the flag. stopNavigation resets the view's
 * voice mode to 0 and stops the cached manager, logging any failure instead of throwing it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.presenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRouteGuideManager;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract.BaiduNavControlView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract.BaiduNavView;
import app.mvp.view.HostContext;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

/**
 * IV lets subclasses get their own control-view type from getView, while the base class stays
 * typed to BaiduNavControlView.
 */
public class BaiduNavPresenter<IV extends BaiduNavControlView>
  extends BasePresenter<BaiduNavControlView>
  implements BaiduNavView {

  /**
   * Reset to 0 by stopNavigation; protected so subclasses can change it.
   */
  protected int voiceMode = 0;
  private boolean soundOn = true;
  /**
   * Cached in onViewCreated; while it is still null, stopNavigation only updates the view.
   */
  private IBNRouteGuideManager routeGuideManager = null;

  public BaiduNavPresenter(@NonNull HostContext hostContext, BaseDialogView dialogView) {
    super(hostContext, dialogView);
  }

  private void initSoundSetting() {
    soundOn = (boolean) getSharePreference().get(R.string.ry_sp_baidu_navigation_sound_is_on, true);
    // While AudioPlayer reports playback, the SDK voice mode is left untouched, but the stored
    // flag is still shown on the view.
    if (!AudioPlayer.INSTANCE.isPlay()) {
      if (soundOn) {
        // The flag maps to the same argument pairs as in toggleSound: true gives (0, 1) and false
        // gives (2, 1).
        BaiduNaviManagerFactory
          .getProfessionalNaviSettingManager()
          .setVoiceMode(0, 1);
      }
      else {
        BaiduNaviManagerFactory
          .getProfessionalNaviSettingManager()
          .setVoiceMode(2, 1);
      }
    }
    getView().setSoundOn(soundOn);
  }

  protected void stopNavigation() {
    voiceMode = 0;
    getView().setVoiceMode(voiceMode);
    // Any exception from stopNavi is logged through RyLog and swallowed, so onArriveDestination
    // returns normally even if the SDK throws.
    try {
      if (routeGuideManager != null) {
        routeGuideManager.stopNavi();
      }
    }
    catch (Exception e) {
      RyLog.e("stopNavigation：" + e.toString());
    }
  }

  @Override
  public void onViewCreated(Bundle savedInstanceState, View view) {
    super.onViewCreated(savedInstanceState, view);
    // The sound setting is applied before the manager is cached.
    initSoundSetting();
    routeGuideManager = BaiduNaviManagerFactory.getRouteGuideManager();
  }

  @Override
  public void showFullView() {
    BaiduNaviManagerFactory.getRouteGuideManager().fullView(true);
  }

  @Override
  public void showRoute(ArrayList<LatLng> routePoints) {

  }

  @Override
  public void onMapLoaded() {

  }

  @Override
  public void onRemainInfoUpdate(int remainDistance, int remainTime) {

  }

  @Override
  public void onLocationUpdate(BNaviLocation location) {

  }

  @Override
  @SuppressWarnings("unchecked")
  public IV getView() {
    return (IV) super.getView();
  }

  @Override
  public void onArriveDestination() {
    stopNavigation();
  }

  @Override
  public void toggleSound() {
    // Unlike initSoundSetting, this has no AudioPlayer check, so the voice mode changes even
    // during playback.
    soundOn = !soundOn;
    if (soundOn) {
      BaiduNaviManagerFactory
        .getProfessionalNaviSettingManager()
        .setVoiceMode(0, 1);
    }
    else {
      BaiduNaviManagerFactory
        .getProfessionalNaviSettingManager()
        .setVoiceMode(2, 1);
    }
    // Saved under the Baidu-specific key, separate from the key AMapNavPresenter uses.
    getSharePreference().put(R.string.ry_sp_baidu_navigation_sound_is_on, soundOn);
    getView().setSoundOn(soundOn);
  }
}
