/*
 * Callbacks a Baidu navigation presenter uses to set voice mode, stop the navigation view, signal
 * rerouting and show sound state.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;

public interface BaiduNavControlView extends LoadingPageView {
  void setVoiceMode(int mode);

  void stopNaviView();

  void onRouteRecalculated();

  void setSoundOn(boolean isOn);
}
