/*
 * Shows the charter payment screen by inflating its layout and registering a new
 * CharterPaymentView with the MVP delegate, which carries the screen's logic.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.os.Bundle;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view.CharterPaymentView;
import com.briroria.ruyuetripdriver.R;

/**
 * 包车支付页面
 */
public class CharterPaymentActivity extends RyBaseActivity {


    @Override
    public void initDelegate() {
        // The view is created here and not kept in a field, because this activity forwards nothing
        // to it.
        getMvpDelegate().add(new CharterPaymentView(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_order_activity_charter_payment);
    }


}
