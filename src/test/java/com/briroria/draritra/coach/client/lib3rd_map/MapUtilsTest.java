/*
 * Runs MapUtils under Robolectric after the location SDK's privacy consent calls. The map is
 * initialised with an app and a key. The test then measures a distance with getDistance, converts
 * AMAP and GPS coordinates with covert, and runs a location query with no permission granted. That
 * query's failure reaches the registered callback.
 */
package com.briroria.draritra.coach.client.lib3rd_map;

import com.amap.api.location.AMapLocationClient;
import com.briroria.draritra.coach.client.lib3rd_map.bean.EnumCoordType;
import com.briroria.draritra.coach.client.lib3rd_map.bean.LatLngMsg;
import com.briroria.draritra.coach.client.lib3rd_map.bean.LocMsg;
import com.briroria.draritra.coach.client.lib3rd_map.bean.MapMsg;
import com.briroria.draritra.coach.client.lib3rd_map.loc.ILocCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/** L1 the map service's own tasks (the app only starts it): distance, coordinate conversion, a location request without permission. */
@RunWith(RobolectricTestRunner.class)
public class MapUtilsTest {

    @Test
    public void measuresConvertsAndRefusesToLocateWithoutPermission() {
        // As the start does once the driver agrees to the privacy terms.
        AMapLocationClient.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        // Both consent calls come before init here.
        AMapLocationClient.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        MapMsg msg = new MapMsg();
        msg.setApp(RuntimeEnvironment.getApplication());
        msg.setAppKey("key");
        IMap map = MapUtils.INSTANCE;
        map.init(msg);

        // Two points in Guangzhou about 19 km apart.
        double metres = map.getDistance(new LatLngMsg(22.9886, 113.2694), new LatLngMsg(23.1516, 113.3253));
        // The tolerance is 2500 m, so anything from 16.5 km to 21.5 km passes.
        assertEquals(19000, metres, 2500);

        // Input already in AMAP coordinates comes back unchanged, with a delta of 0.
        LatLngMsg same = map.covert(new LatLngMsg(23.1, 113.3), EnumCoordType.AMAP);
        assertEquals(23.1, same.getLatitude(), 0);
        LatLngMsg fromGps = map.covert(new LatLngMsg(23.1, 113.3), EnumCoordType.GPS);
        // GPS input moves by more than 1e-5 degrees, and the next check keeps the move under 0.01.
        assertNotEquals(23.1, fromGps.getLatitude(), 1e-5); // shifted into the map's own coordinates
        assertEquals(23.1, fromGps.getLatitude(), 0.01);

        // Records every callback call; a success would add "located" and break the expected first
        // entry.
        List<String> failures = new ArrayList<>();
        map.addLocCallback(new ILocCallback() {
            @Override
            public void onSuccess(LocMsg loc) {
                failures.add("located");
            }

            @Override
            public void onFail(int error, String desc) {
                failures.add(error + " " + desc);
            }
        });
        // No location permission is granted in this test, so the query fails through onFail. The
        // error code and text are joined into the asserted string.
        map.queryLocation(false, true);
        assertEquals("-2 Amap location fail: 没有定位权限", failures.get(0));
        // A failed query leaves no query in progress.
        assertFalse(map.isQueryingLocation());
    }
}
