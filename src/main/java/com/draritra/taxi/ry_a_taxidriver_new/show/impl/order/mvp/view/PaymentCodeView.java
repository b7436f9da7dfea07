/*
 * Shows a payment QR code and the order amount under a fixed title. provideView creates a
 * PayQrCodePresenter tied to this view. The view callbacks then fill the widgets: showOrderInfo
 * writes the formatted amount, and showMessage loads its string as an image into the QR view.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.PayQrCodePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderInfoView;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

public class PaymentCodeView extends TitleView<DialogView> implements OrderInfoView {


    /**
     * These fields are assigned directly by PaymentCodeView_ViewBinding, so they must not be
     * private.
     */
    @BindView(R.id.ry_iv_qr_code)
    ImageView mRyIvQrCode;
    @BindView(R.id.ry_tv_order_money)
    TextView mRyTvOrderMoney;
    @BindView(R.id.ry_tv_product_name)
    TextView mRyTvProductName;
    @BindView(R.id.ry_tv_business_name)
    TextView mRyTvBusinessName;

    public PaymentCodeView(@NonNull HostContext taskHelper) {
        super(taskHelper);
    }  
    
    
    @Override
    protected PayQrCodePresenter provideView() {
        return new PayQrCodePresenter(getDelegate(), this);
    }

    @Override
    public void showOrderInfo(OrderInfoResponse orderInfoResponse) {
        // The amount is rendered with two decimals, so 12.5 becomes "12.50".
        mRyTvOrderMoney.setText(String.format("%.2f", Double.valueOf(orderInfoResponse.getOrderAmount())));
    }

    @Override
    public void showMessage(String message) {
        // The message string is the image source given to the image loader for the QR code view.
        getImageLoader().with()
                .load(message)
                .into(mRyIvQrCode);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        getTopView().setTitle(getString(R.string.ry_order_title_payment_code_hint));
    }
}
