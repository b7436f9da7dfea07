package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import java.util.ArrayList;

/**
 * Form screen for images: single image, thumbnail, path list and file name, all passed as strings.
 */
public interface ImageListView extends BaseFormView {

    void showFileName(String name);

    void showImages(ArrayList<String> path);

    void showImage(String path);

    void showThumb(String path);

    void setLogoutVisible(boolean visible);

    void setNextEnabled(boolean enabled);
}
