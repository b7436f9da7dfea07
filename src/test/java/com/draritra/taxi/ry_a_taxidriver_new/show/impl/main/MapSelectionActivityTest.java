package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.app.Activity;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.MapSelectionPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** H10, picking a place on the map (opened as the station list and the relief-shift form open it): in search mode nothing is chosen until a result is picked, so confirming is refused. */
@RunWith(RobolectricTestRunner.class)
public class MapSelectionActivityTest {
    private Activity open() {
        return Robolectric.buildActivity(MapSelectionActivity.class,
                MapSelectionPresenter.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void inSearchModeNothingIsChosenYet() {
        Activity page = open();
        page.findViewById(R.id.ry_edt_search).requestFocus();
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.ry_tv_ensure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }
}
