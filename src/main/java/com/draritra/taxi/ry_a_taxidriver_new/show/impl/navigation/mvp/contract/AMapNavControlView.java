/*
 * Callbacks a navigation presenter uses to set the screen's view mode, voice mode and sound
 * indicator.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;

public interface AMapNavControlView extends LoadingPageView {
  void setViewMode(int mode);

  void setVoiceMode(int mode);

  void setSoundOn(boolean isOn);
}
