/*
 * Opens the scanner from the taxi home and feeds decoded codes straight into it through
 * scanner.i().deliver. It then checks what each kind of code leads to on the stub server and in
 * the activities started. Setup grants camera and location permissions, enables GPS with a last
 * location, logs in and starts the home, so openScanner can tap the home's scan entry, check the
 * intent and open it. The tests treat deliver's boolean as whether the scanner took the code:
 * after a refusal they wait until a fresh code is accepted. The last test runs with the
 * ReadingMedia shadow and picks a gallery file that does not exist.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.ChargeConfirmNewActivity;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.InvitedActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/** H4, the scanner opened from the taxi home: a car terminal's code binds the car, a pile's code goes on to charging, a passenger's ride code dispatches the order, a web address opens the in-app page, a marketing activity's code opens the activity. */
@RunWith(RobolectricTestRunner.class)
public class WeChatQRCodeActivityTest {
    private ApiServer server;
    private Activity home;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        // Granted on the application before the home starts, so the permission checks pass without
        // a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.13);
        here.setLongitude(113.26);
        // With the provider enabled and given this point, a last-known-location lookup on GPS
        // returns 23.13, 113.26 instead of null.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        HomeTestSupport.login(server, "13800138004");
        home = HomeTestSupport.startFromSplash();
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    private WeChatQRCodeActivity openScanner() throws Exception {
        // Tapping this view on the home starts the scanner.
        HomeTestSupport.click(home.findViewById(R.id.ry_view_dismiss));
        Intent next = Steps.nextStarted(home);
        assertEquals(WeChatQRCodeActivity.class.getName(), next.getComponent().getClassName());
        // The scanner is opened by hand from the started intent and cast to reach i().
        return (WeChatQRCodeActivity) Steps.open(next);
    }

    @Test
    public void aCarTerminalsCodeBindsTheCar() throws Exception {
        WeChatQRCodeActivity scanner = openScanner();
        // The first code must be accepted. The server is then expected to have bound T2002's car,
        // plate 粤A67890.
        assertTrue(scanner.i().deliver("#GZTAXI_RY_DRIVER#T2002"));

        // The bind raises an alert, which is answered before the server is checked.
        Steps.confirmAlert();
        JsonObject driver = server.find("drivers", "driverId", "D1004");
        assertEquals("粤A67890", driver.getAsJsonObject("carResponse").get("fullPlateNo").getAsString());
        // The unlock record names a scan as the way of binding, unlike the 选择绑车 written by the
        // binding page.
        assertEquals("扫码绑车", server.list("unlockRecords").get(0).getAsJsonObject().get("bindingType").getAsString());
        // After binding, the scanner starts the taxi home and finishes.
        assertEquals(MainTaxiActivity.class.getName(), Steps.nextStarted(scanner).getComponent().getClassName());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void anUnknownTerminalIsRefusedAndScanningGoesOn() throws Exception {
        WeChatQRCodeActivity scanner = openScanner();
        // T9999 is unknown to the server. The alert that follows is dismissed, and boundState
        // stays 0.
        scanner.i().deliver("#GZTAXI_RY_DRIVER#T9999");

        Steps.confirmAlert();
        assertEquals(0, server.find("drivers", "driverId", "D1004").get("boundState").getAsInt());
        // Polls until the scanner accepts another code, which shows it went back to scanning after
        // the refusal.
        Steps.until(() -> scanner.i().deliver("#GZTAXI_RY_DRIVER#T2001"));
    }

    @Test
    public void aPassengersRideCodeDispatchesTheOrderOnce() throws Exception {
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "O880");
        // The order has status "1" and no driver. The scan must assign it to D1004.
        order.addProperty("orderStatus", "1");
        server.list("orders").add(order);
        WeChatQRCodeActivity scanner = openScanner();
        scanner.i().deliver("#RY_ONLINE_ORDER_PUSH#O880");

        Steps.until(scanner::isFinishing);
        assertEquals("D1004", order.get("driverId").getAsString());
        // The scan is logged once, with contentType 4.
        Steps.until(() -> server.list("scanLogs").size() == 1);
        assertEquals(4, server.list("scanLogs").get(0).getAsJsonObject().get("contentType").getAsInt());

        // The code is spent: scanning it again is refused.
        WeChatQRCodeActivity again = openScanner();
        // The second scan of the same order is refused with an alert, but it is still logged,
        // giving two log entries.
        again.i().deliver("#RY_ONLINE_ORDER_PUSH#O880");
        Steps.confirmAlert();
        Steps.until(() -> server.list("scanLogs").size() == 2);
    }

    @Test
    public void aPilesCodeIsHandedOnToCharging() throws Exception {
        WeChatQRCodeActivity scanner = openScanner();
        // A charging pile's code. The scanner finishes, and one charge order is created on the
        // server.
        scanner.i().deliver("hlht://1001001.MA5D/");

        Steps.until(scanner::isFinishing);
        // The charge confirmation page is found among the home's started activities, not the
        // scanner's.
        assertEquals(ChargeConfirmNewActivity.class.getName(), Steps.nextStarted(home).getComponent().getClassName());
        assertEquals(1, server.list("chargeOrders").size());
    }

    @Test
    public void aWebAddressOpensTheInAppPage() throws Exception {
        WeChatQRCodeActivity scanner = openScanner();
        scanner.i().deliver("https://example.com/activity?id=7");

        Intent web = Steps.nextStarted(scanner);
        // Only the component is compared. The expected one comes from createUrlIntent, whose URL
        // argument does not affect the component.
        assertEquals(WebPresenter.createUrlIntent(scanner, "x").getComponent(), web.getComponent());
        Steps.until(() -> server.list("scanLogs").size() == 1);
        // The full scanned text, query included, is logged as the content.
        assertEquals("https://example.com/activity?id=7", server.list("scanLogs").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aMarketingActivitysCodeOpensTheActivity() throws Exception {
        WeChatQRCodeActivity scanner = openScanner();
        // Built from the app's own marketing URL, so the code takes the activity path instead of
        // the plain web page path.
        String code = WebUrls.marketingActivityInfoUrl + "?activityId=A9";
        scanner.i().deliver(code);

        Intent next = Steps.nextStarted(scanner);
        assertEquals(InvitedActivity.class.getName(), next.getComponent().getClassName());
        // The full scanned text, query included, is handed on under KEY_URL.
        assertEquals(code, next.getStringExtra("KEY_URL"));
        assertTrue(scanner.isFinishing());
    }

    /** The framework's own getBitmap, which reads the picture (Robolectric's stand-in makes one up without reading). */
    @Implements(MediaStore.Images.Media.class)
    public static class ReadingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            // A reflector call marked @Direct runs the framework method itself and bypasses this
            // shadow, so the call does not loop back into it.
            return reflector(Media.class).getBitmap(resolver, uri);
        }

        /**
         * Reflector accessor for the static MediaStore.Images.Media.getBitmap.
         */
        @ForType(MediaStore.Images.Media.class)
        interface Media {
            @Static @Direct
            Bitmap getBitmap(ContentResolver resolver, Uri uri);
        }
    }

    @Test
    @Config(shadows = ReadingMedia.class)
    public void anUnreadablePictureFromTheGalleryLeavesTheScannerScanning() throws Exception {
        // Opened as the charging pages open it (type 2, with the album); the picked picture is gone.
        WeChatQRCodeActivity scanner = (WeChatQRCodeActivity) Steps.open(WeChatQRCodeActivity.Companion.createIntent(home, 2));
        // Storage read permission is granted after opening and before the album tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        scanner.findViewById(R.id.ry_tv_album).performClick();
        Intent gallery = Steps.nextStarted(scanner);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Returns a picked result that points at a file in the cache directory that was never
        // written.
        shadowOf(scanner).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(scanner.getCacheDir(), "gone.jpg"))));
        ShadowLooper.idleMainLooper();

        // ShadowProcess records kills, so a crash that ends in killing the process is caught here
        // even though it raises no exception in the test.
        assertFalse("the app's crash handler ended the process", ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(scanner.isFinishing());
        // The scanner still accepts a code after the failed read.
        Steps.until(() -> scanner.i().deliver("hlht://1001001.MA5D/"));
    }
}
