package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

/**
 * Receives the user and driver info responses together in one call, or the WeChat account
 * name alone.
 */
public interface DriverInfoView extends PermissionView {
    void showDriverInfo(UserResponse user, GetDriverInfoResponse driverInfo);
    void showWechatAccount(String nickName);
}
