package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * onKeyWordChanged has a different name from showMessage, so one class can implement both methods.
 */
public interface OrderChatView extends DialogView {
    void setCount(int count);

    void onKeyWordChanged(String keyWords);
}
