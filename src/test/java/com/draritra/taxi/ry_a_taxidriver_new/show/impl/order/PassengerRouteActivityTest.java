/*
 * Starts the passenger route page from a bare Robolectric activity, passing two points and a
 * distance of 12345. It then checks that the page shows this distance as 12.345 and that the page
 * finishes when confirmed.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O27, the passenger's estimated route as a trip page opens it: the distance in km, closed by confirming. */
@RunWith(RobolectricTestRunner.class)
public class PassengerRouteActivityTest {

    @Test
    public void theRouteShowsItsDistanceAndCloses() throws Exception {
        Activity trip = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<LatLng> points = new ArrayList<>();
        points.add(new LatLng(23.13, 113.26));
        points.add(new LatLng(23.39, 113.30));
        // 12345 goes in as metres, and the page is expected to show 12345 / 1000 = 12.345 km.
        PassengerRouteActivity.Companion.start(trip, points, 12345);

        // The start call only queues an intent on the trip activity's shadow; Steps.open turns
        // that intent into the running route page.
        Activity route = Steps.open(shadowOf(trip).getNextStartedActivity());
        assertTrue(((TextView) route.findViewById(R.id.ry_tv_distance)).getText().toString().contains("12.345"));
        route.findViewById(R.id.ry_btn_confirm).performClick();
        // Pressing confirm must finish the page.
        assertTrue(route.isFinishing());
    }
}
