/*
 * Extends PermissionView with payment-screen callbacks for totals, fee items, security-center
 * visibility, and a pay result.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.LastPayOrderInfoResponse;

import java.util.ArrayList;

/**
 * showTotalFee, showFeeItems and setSecurityCenterVisible mirror OrderFeeView.
 */
public interface OrderPaymentView extends PermissionView {
    void dismissDialog();

    void showTotalFee(double amount, String text);

    void showFeeItems(ArrayList<String> items, boolean flag);

    void setSecurityCenterVisible(boolean visible);

    /**
     * Receives a LastPayOrderInfoResponse together with a text string in one call.
     */
    void showPayResult(LastPayOrderInfoResponse payInfo, String text);
}
