/*
 * Single-photo form with permission support: shows the photo path and toggles logout and Next.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

public interface PhotoUploadView extends BaseFormView {

    void showPhoto(String path);

    void setLogoutVisible(boolean visible);

    void setNextEnabled(boolean enabled);
}
