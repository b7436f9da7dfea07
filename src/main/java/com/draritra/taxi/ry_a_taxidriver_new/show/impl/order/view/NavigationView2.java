/*
 * Extends BaiduNavView, not AMapNavView, while otherwise declaring many of the same no-argument
 * callbacks as NaviRouteView.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation.mvp.contract.BaiduNavView;

public interface NavigationView2 extends BaiduNavView {
  /**
   * Both callPassenger and contactPassenger are declared without arguments, so an implementer must
   * provide each.
   */
  void callPassenger();

  void finishRide();

  void onRecordingConfirm();

  void navigateToChosenAddress();

  void openWeChatQRCode();

  /**
   * This name differs from NaviRouteView's dismissRecordDialog, so the two are not
   * interchangeable.
   */
  void onRecordingDismiss();

  void contactPassenger();

  void showPassengerRoute();

  void openSecurityCenter();

  void openChat();

  void onBack();

  void showPickupInfo();

  void onCancelOrder();

  void chooseNavAddress();

}
