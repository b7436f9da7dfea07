package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

/**
 * PermissionView plus a loading flag and an outcome with its output text.
 */
public interface ResultView2 extends PermissionView {
    void setLoadingFlag(boolean isLoading);
    void showOutcome(boolean isSuccess, String output);
}
