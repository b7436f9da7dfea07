/*
 * Hosts the map location selection screen by registering a MapSelectionView with the MVP delegate
 * and inflating its layout in onCreate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view.MapSelectionView;
import com.briroria.ruyuetripdriver.R;

public class MapSelectionActivity extends RyBaseActivity {

    @Override
    public void initDelegate() {
        getMvpDelegate().add(new MapSelectionView(this));
    }

    @Override
    protected void initImmersionBar() {
        // Applies the immersion bar library's default status bar setup in place of the base
        // activity's version.
        ImmersionBar.with(this).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_main_activity_map_selection);
    }
}
