package com.draritra.taxi.ry_a_taxidriver_new.view.contract;

/**
 * Page contract that adds showing a message and going back from the page.
 */
public interface DialogView extends PageView {

    void showMessage(String message);

    /**
     * Go back from the page.
     */
    void goBack();

}
