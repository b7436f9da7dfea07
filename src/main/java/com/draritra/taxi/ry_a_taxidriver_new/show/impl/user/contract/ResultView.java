package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

/**
 * PermissionView plus a loading flag, a result with a message, and a toast.
 */
public interface ResultView extends PermissionView {
    void setLoading5(boolean isLoading);
    void showResult(boolean success, String message);
    void showToast2(String msg);
}
