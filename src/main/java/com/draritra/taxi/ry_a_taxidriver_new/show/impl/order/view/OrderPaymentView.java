package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.LastPayOrderInfoResponse;

import java.util.ArrayList;

/**
 * showTotalFee and showFeeItems mirror OrderFeeView, and setLoading4 has its own name, so no
 * loading method clashes.
 */
public interface OrderPaymentView extends PermissionView {
    void dismissDialog();

    void showTotalFee(double amount, String text);

    void showFeeItems(ArrayList<String> items, boolean flag);

    void setLoading4(boolean loading);

    void showPayResult(LastPayOrderInfoResponse payInfo, String text);
}
