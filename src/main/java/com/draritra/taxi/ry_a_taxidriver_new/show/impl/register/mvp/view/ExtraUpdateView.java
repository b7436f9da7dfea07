/*
 * Photo upload view that is also redrawn from an int status code.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PhotoUploadView;

public interface ExtraUpdateView extends PhotoUploadView {
    void updateView(int status);
}
