/*
 * View driven by DriverCardAfterPresenter: shows the back photo and toggles logout and Next.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

public interface DriverCardPhotoView extends BaseFormView {

    void showDriverPhotoBack(String path);

    void setLogoutVisible(boolean visible);

    void setNextEnabled(boolean enabled);
}
