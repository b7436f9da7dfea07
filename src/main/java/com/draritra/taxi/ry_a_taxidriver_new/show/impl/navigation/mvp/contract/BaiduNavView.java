/*
 * Events and actions a screen forwards to its Baidu navigation presenter: route points, full-view
 * request, arrival, map load, remaining distance and time, location updates, and sound toggling.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView;

import java.util.ArrayList;

public interface BaiduNavView extends PageView {
  void showRoute(ArrayList<LatLng> routePoints);

  void showFullView();

  void onArriveDestination();

  void onMapLoaded();

  void onRemainInfoUpdate(int remainDistance, int remainTime);

  void onLocationUpdate(BNaviLocation location);

  void toggleSound();
}
