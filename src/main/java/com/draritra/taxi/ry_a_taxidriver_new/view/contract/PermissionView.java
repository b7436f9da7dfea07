/*
 * Page view contract that adds showing and dismissing a toast and showing a titled message dialog.
 */
package com.draritra.taxi.ry_a_taxidriver_new.view.contract;

public interface PermissionView extends LoadingPageView {

    void dismissToast();
    void showToast(String message);
    void showDialog(String title, String message);

}
