/*
 * Shows the taxi fare collection screen with a TaxiCollectionView registered on the MVP delegate.
 * It keeps the soft keyboard up and ignores the back key.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view.TaxiCollectionView;
import com.briroria.ruyuetripdriver.R;

/**
 * 出租车收款页面
 */
public class TaxiCollectionActivity extends RyBaseActivity {


    @Override
    public void initDelegate() {
        getMvpDelegate().add(new TaxiCollectionView(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE shows the keyboard whenever the window gets focus, not
        // only on first entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setContentView(R.layout.ry_order_activity_taxi_collection);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Consumes the back key with no other action, so the page cannot be closed by pressing
            // back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
