/*
 * Actions a screen hands to its AMap navigation presenter: the AMapNavi instance, full view, load
 * notice and sound toggle.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract;

import com.amap.api.navi.AMapNavi;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView;

public interface AMapNavView extends PageView {
  void setNaviInstance(AMapNavi naviInstance);

  void showFullView();

  void onNaviViewLoaded();

  void toggleSound();
}
