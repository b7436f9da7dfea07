package com.draritra.taxi.ry_a_taxidriver_new.view.contract;

/**
 * Page contract that adds showing a message and reloading the page data.
 */
public interface DialogView extends PageView {

    void showMessage(String message);

    /**
     * Reload page data.
     */
    void reloadData();

}
