/*
 * Drives the in-app H5 page under Robolectric against a local ApiServer: each test starts a fresh
 * server, goes through the splash's agreement dialog, logs the seed driver in by password and
 * saves that session in the user manager, then opens the page from the intent
 * WebPresenter.createUrlIntent builds. Tests call the page's "xunxin" bridge object by reflection,
 * as its script would, and answer() reads the reply from the last javascript: URL the web view
 * loaded. Intents the page starts are taken from Robolectric's started-activity queue, and
 * results, EventBus events, WeChat replies or permission answers are fed back before the answer is
 * awaited. Every controller built through opened() is torn down in stop() before the server stops.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.web;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.UploadPhotoPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.AgreementDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.MapSelectionActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.SplashActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.WeChatQRCodeActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.ChooseAddressEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.event.ScanResultEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.view.WebViewPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.wechat.WechatManager;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * W1, the in-app H5 page: opened the way the app opens it (WebPresenter.createUrlIntent), its page
 * on the stand-in, and each bridge handler family called as the page's script calls it
 * (window.xunxin.doNativeOpt(name, callbackId, json)), the answer read from the
 * jsObject.nativeCallBack the bridge sends back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class RyWebInnerActivityTest {
    private ApiServer server;
    /**
     * The page opened in open(); W2 sets it to null, so helpers that use shadowOf(activity), such
     * as nextStarted, must not be used there.
     */
    private RyWebInnerActivity activity;
    /**
     * The web view that call() and answer() act on; W2 points it at the page it opens, so bridge
     * calls go to that page.
     */
    private WebView webView;
    /**
     * Every controller built through opened(), in the order built; index 0 is always the page from
     * open(), which one test pauses and resumes directly.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @Before
    public void open() throws Exception {
        // Started first so its baseUrl exists for the system property, the login post and the page
        // URL.
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        agreeOnFirstStart();
        login();
        String url = server.baseUrl() + "/web/energy/OrderList?color=FE3E36";
        // The first start leaves intents in the shared started-activity queue; clearing it means
        // nextStarted() and the other polls only see what the page itself starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent intent = WebPresenter.createUrlIntent(AppRegistry.getContext(), url);
        // opened() records the controller for teardown and runs setup(), which takes the page
        // through create, start and resume.
        activity = opened(Robolectric.buildActivity(RyWebInnerActivity.class, intent)).get();
        webView = activity.findViewById(R.id.ry_web_activity_webview_inner);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(url));
    }

    @After
    public void stop() {
        // Closing the pages takes their presenters off the shared WeChat hub.
        for (ActivityController<?> page : pages) page.pause().stop().destroy();
        server.stop();
    }

    /**
     * Returns the controller after setup(), so callers take the activity with get().
     */
    private <T extends Activity> ActivityController<T> opened(ActivityController<T> page) {
        pages.add(page);
        return page.setup();
    }

    /** The first start: the driver agrees to the privacy terms, which starts the SDKs (pay, share, map). */
    static void agreeOnFirstStart() throws Exception {
        // Built directly rather than through opened(), since this helper is static and has no
        // pages list; the splash is therefore not torn down in stop().
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = null;
        // Polls up to 50 times, 100 ms apart, idling the main looper each round, until the latest
        // dialog is the AgreementDialog; any other dialog shown first is passed over.
        for (int i = 0; i < 50 && !(dialog instanceof AgreementDialog); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            dialog = ShadowDialog.getLatestDialog();
        }
        dialog.findViewById(R.id.ry_tv_agree).performClick();
        // The start goes on to the login page once the SDKs are up.
        Intent login = null;
        // Each round moves the main looper's clock on by one second and runs what was posted for
        // that time, so up to 50 s of scheduled delay can pass in about 5 s of real time.
        for (int i = 0; i < 50 && login == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Read from the application's queue, which records activities started from any
            // context, the splash included.
            login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(login);
    }

    /** Logs the seed driver in on the stand-in and keeps the session as the app does. */
    private void login() throws Exception {
        JsonObject body = new JsonObject();
        // loginType 0 takes the password path of AccountApi.login, which answers the driver record
        // with authorization and refreshToken added.
        body.addProperty("mobile", "13800138001");
        body.addProperty("password", "123456");
        body.addProperty("loginType", "0");
        // The server wraps its answer in an envelope whose result member carries the user record.
        JsonObject answer = JsonParser.parseString(post("/driver/account/login", body.toString())).getAsJsonObject();
        // What is saved here is what later tests read back as the driver's authorization; that
        // token is the one AccountApi.session put into server.sessions.
        AppRegistry.getConfig().getUserManager().saveUser(new Gson().fromJson(answer.get("result"), UserResponse.class));
    }

    private String post(String path, String json) throws Exception {
        // getInputStream throws an IOException when the server answers with an HTTP error status,
        // so a failed login fails open() instead of returning an error body.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** What the page's script does: calls the bridge interface the web view carries. */
    private void call(String handler, String callbackId, String json) throws Exception {
        // The object the page registered under the name xunxin with addJavascriptInterface, as
        // recorded by Robolectric's web view shadow.
        Object bridge = shadowOf(webView).getJavascriptInterface("xunxin");
        Method m = bridge.getClass().getMethod("doNativeOpt", String.class, String.class, String.class);
        // invoke on a public method of a class that is not itself public throws
        // IllegalAccessException from another package unless access is forced here.
        m.setAccessible(true);
        // Runs on the test thread; anything the bridge posts to the main thread only runs once
        // answer() idles the looper.
        m.invoke(bridge, handler, callbackId, json);
    }

    /** Waits for the bridge's answer to the page's call and returns its JSON. */
    private JsonObject answer(String handler, String callbackId) throws Exception {
        // handler and callbackId go into the regex unquoted, so they must be plain names such as
        // refreshToken and c1. The greedy group takes everything up to the final "')", e.g.
        // javascript:jsObject.nativeCallBack('refreshToken', 'c1', '{"resultCode":0}') yields
        // {"resultCode":0}.
        Pattern p = Pattern.compile("javascript:jsObject\\.nativeCallBack\\('" + handler + "', '" + callbackId + "', '(.*)'\\)");
        // Up to 100 rounds, each running one second of main-looper time and then waiting 50 ms;
        // only the last loaded URL is checked, so an answer replaced by a later load is missed.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // String.valueOf turns a null last URL into "null", which does not match, so the loop
            // goes on.
            Matcher m = p.matcher(String.valueOf(shadowOf(webView).getLastLoadedUrl()));
            if (m.matches()) {
                return JsonParser.parseString(unescape(m.group(1))).getAsJsonObject();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no answer to " + handler);
    }

    private static String unescape(String s) {
        Matcher m = Pattern.compile("\\\\u([0-9a-f]{4})").matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        return m.appendTail(sb).toString();
    }

    /**
     * Up to 50 rounds of one second of looper time, sleeping 50 ms only while nothing has come;
     * fails the test if the page starts nothing.
     */
    private Intent nextStarted() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) Thread.sleep(50);
        }
        assertNotNull(next);
        return next;
    }

    @Test
    public void theWebViewRunsWhileThePageShows() {
        // setup() resumed the page, and the web view was resumed along with it and not paused.
        assertTrue(shadowOf(webView).wasOnResumeCalled());
        assertFalse(shadowOf(webView).wasOnPauseCalled());
    }

    @Test
    public void tokenHandlerGivesThePageTheDriversToken() throws Exception {
        call("refreshToken", "c1", "");
        JsonObject answer = answer("refreshToken", "c1");
        assertEquals(0, answer.get("resultCode").getAsInt());
        String token = AppRegistry.getConfig().getUserManager().getUser().getAuthorization();
        assertEquals(token, answer.get("result").getAsString());
        // The token must also be live on the server, i.e. the session that login() created.
        assertTrue(server.sessions.containsKey(token));
    }

    @Test
    public void anUnknownHandlerIsAnsweredNotFound() throws Exception {
        call("noSuchHandler", "c2", "{}");
        // 102 is the result code the bridge gives for a handler name it does not know.
        assertEquals(102, answer("noSuchHandler", "c2").get("resultCode").getAsInt());
    }

    @Test
    public void selectLocationOpensTheMapAndAnswersThePickedPlace() throws Exception {
        call("selectLocation", "c3", "");
        Intent map = nextStarted();
        assertTrue(map.getComponent().getClassName().endsWith("MapSelectionActivity"));
        PositionInfo picked = new PositionInfo();
        picked.setAddressName("广州南站");
        picked.setLatitude(22.99);
        picked.setLongitude(113.27);
        // The posted ChooseAddressEvent plays the picker reporting a place, and the pending
        // selectLocation call answers with it.
        EventBus.getDefault().post(new ChooseAddressEvent(picked));
        JsonObject data = answer("selectLocation", "c3").getAsJsonObject("result");
        assertEquals("广州南站", data.get("address").getAsString());
        // The 1e-9 tolerance covers the latitude's round trip through JSON as a double.
        assertEquals(22.99, data.get("latitude").getAsDouble(), 1e-9);
    }

    @Test
    public void selectLocationLeftWithoutAPlaceAnswersThePage() throws Exception {
        call("selectLocation", "c13", "");
        Intent map = nextStarted();
        // The page from open() is paused, as Android does when another activity comes to the
        // front.
        pages.get(0).pause();
        // The driver leaves the map picker with its cancel button, choosing no place.
        Activity picker = opened(Robolectric.buildActivity(MapSelectionActivity.class, map)).get();
        picker.findViewById(R.id.ry_tv_cancel).performClick();
        assertTrue(picker.isFinishing());
        // The answer is only awaited after the page is resumed, as when the picker closes and the
        // page returns to the front.
        pages.get(0).resume();
        assertEquals(101, answer("selectLocation", "c13").get("resultCode").getAsInt());
    }

    @Test
    public void scanToChargeOpensTheScannerAndAnswersTheCode() throws Exception {
        call("scanToCharge", "c4", "");
        Intent scanner = nextStarted();
        // getIntExtra falls back to 0 when KEY_TYPE is missing, so a missing extra fails against
        // the expected 3.
        assertEquals(WeChatQRCodeActivity.class.getName(), scanner.getComponent().getClassName());
        assertEquals(3, scanner.getIntExtra("KEY_TYPE", 0));
        // The posted ScanResultEvent plays the scanner's result; its text must come back unchanged
        // as the answer's result.
        EventBus.getDefault().post(new ScanResultEvent("hlht://PILE0001.C00020/"));
        assertEquals("hlht://PILE0001.C00020/", answer("scanToCharge", "c4").get("result").getAsString());
    }

    @Test
    public void wechatPayWithoutTheWechatAppAnswersFailed() throws Exception {
        // Robolectric's package manager has no WeChat app installed unless a test adds one, which
        // is the case this test relies on.
        call("appWechatPay", "c5", "{\"appid\":\"wxapp\",\"partnerid\":\"p1\",\"prepayid\":\"wx123\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s1\"}");
        assertEquals(-1, answer("appWechatPay", "c5").get("resultCode").getAsInt());
    }

    @Test
    public void wechatLoginAndShareAreAccepted() throws Exception {
        call("wechatLogin", "c6", "");
        // resultCode 0 here only means the call was accepted; WeChat's reply comes later through
        // the hub.
        assertEquals(0, answer("wechatLogin", "c6").get("resultCode").getAsInt());
        // L3: WeChat's reply comes through the WeChat hub, which hands it to the page; the page binds the account
        // and, once the server has answered, reloads itself.
        SendAuth.Resp reply = new SendAuth.Resp();
        reply.code = "wxcode1";
        reply.state = "wechat_login";
        WechatManager.INSTANCE.onResp(reply);
        String reload = "javascript:window.location.reload(true)";
        // Waits up to 50 rounds for the reload script; the loop asserts nothing itself, and the
        // binding check below is what fails if the reply went nowhere.
        for (int i = 0; i < 50 && !reload.equals(shadowOf(webView).getLastLoadedUrl()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // The driver's record gains a wechat member only when BindWithWechat ran with a non-empty
        // code, here wxcode1.
        assertTrue(server.find("drivers", "mobile", "13800138001").has("wechat"));
        call("shareWeChat", "c7", "{\"type\":\"webpage\",\"scene\":\"WXSceneSession\",\"shareUrl\":\"" + server.baseUrl()
                + "/web/energy/MarketingActivityInfo\",\"shareTitle\":\"t\",\"shareDescription\":\"d\",\"shareImg\":\"data:image/png;base64,AA==\"}");
        assertEquals(0, answer("shareWeChat", "c7").get("resultCode").getAsInt());
    }

    @Test
    public void toNavigationIsAccepted() throws Exception {
        call("toNavigation", "c8", "{\"name\":\"广州南站\",\"latitude\":22.99,\"longitude\":113.27}");
        assertEquals(0, answer("toNavigation", "c8").get("resultCode").getAsInt());
    }

    @Test
    public void photographOpensTheCameraAndACancelAnswersFailed() throws Exception {
        // Both permissions are granted up front, so the call is expected to go straight to the
        // camera intent rather than to a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        call("photograph", "c10", "");
        ShadowActivity.IntentForResult camera = null;
        for (int i = 0; i < 50 && camera == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // getNextStartedActivityForResult only sees startActivityForResult calls, which is how
            // the camera intent is expected to come.
            camera = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertNotNull(camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // RESULT_CANCELED is returned against the same intent, so the page handles it as the
        // answer to its own camera request.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // 10005 is the code the page gets for a photograph that was not taken, both here and after
        // a denied permission.
        assertEquals(10005, answer("photograph", "c10").get("resultCode").getAsInt());
    }

    @Test
    public void photographWithTheCameraDeniedAnswersFailed() throws Exception {
        // No permissions are granted in this test, so the call leads to a permission request
        // instead of the camera.
        call("photograph", "c12", "");
        ShadowActivity.PermissionsRequest asked = null;
        for (int i = 0; i < 50 && asked == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            asked = shadowOf(activity).getLastRequestedPermission();
        }
        assertNotNull(asked);
        // The driver denies the camera in the system's permission dialog.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Called directly with the request's own code and permissions, since Robolectric shows no
        // dialog to answer.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertEquals(10005, answer("photograph", "c12").get("resultCode").getAsInt());
    }

    @Test
    public void photographUploadsThePhotoAndAnswersItsAddress() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both fields are private: mDelegate gives the WebViewPresenter, whose presenter holds
        // uploadPolicy.
        Field policy = UploadPhotoPresenter.class.getDeclaredField("uploadPolicy");
        Field delegate = RyWebInnerActivity.class.getDeclaredField("mDelegate");
        policy.setAccessible(true);
        delegate.setAccessible(true);
        Object presenter = ((WebViewPresenter) delegate.get(activity)).getPresenter();
        // uploadPolicy is set some time after setup; the photo is requested only once it is
        // non-null, waiting up to 50 rounds.
        for (int i = 0; i < 50 && policy.get(presenter) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        call("photograph", "c11", "");
        ShadowActivity.IntentForResult camera = null;
        for (int i = 0; i < 50 && camera == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            camera = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertNotNull(camera);
        // The host's camera writes the shot where the page asked.
        ByteArrayOutputStream shot = new ByteArrayOutputStream();
        // A 64x48 bitmap compressed to JPEG at quality 90 gives real image bytes for the page to
        // read and upload.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, shot);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Registering the bytes for the EXTRA_OUTPUT Uri on the shadow content resolver makes a
        // stream opened on that Uri return them, as if the camera had written there.
        shadowOf(activity.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(shot.toByteArray()));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        JsonObject answer = answer("photograph", "c11");
        assertEquals(0, answer.get("resultCode").getAsInt());
        // The result is the upload's address on the local server, and exactly one upload is on
        // record.
        assertTrue(answer.get("result").getAsString().startsWith(server.baseUrl() + "/upload/"));
        assertEquals(1, server.list("uploads").size());
    }

    @Test
    public void facePassedResultOpensTheHomeAndClosesThePage() throws Exception {
        UserResponse user = AppRegistry.getConfig().getUserManager().getUser();
        // The flag is set first so the test can see testResult clear it.
        user.setNeedFaceIdentification(true);
        AppRegistry.getConfig().getUserManager().saveUser(user);
        call("testResult", "c9", "{\"resultCode\":1,\"isClick\":true}");
        assertEquals(0, answer("testResult", "c9").get("resultCode").getAsInt());
        // The first passing result already clears the stored face-check demand.
        assertFalse(AppRegistry.getConfig().getUserManager().getUser().isNeedFaceIdentification());
        // Compared by component only, against the home intent DriverHomePresenter.launcher builds
        // for this activity.
        assertEquals(DriverHomePresenter.launcher.getMainIntent(activity).getComponent(), nextStarted().getComponent());
        assertTrue(activity.isFinishing());
    }

    /** W2: the same page without the title bar answers the page's bridge calls too. */
    @Test
    public void thePageWithoutTitleBarCarriesTheBridge() throws Exception {
        String url = server.baseUrl() + "/web/energy/SubstituteForMemberCard?token=null";
        // setClass retargets the titled intent to RyNotTopViewWebInnerActivity while keeping the
        // extras createTitledIntent put on it.
        Intent intent = WebPresenter.createTitledIntent(AppRegistry.getContext(), "无", url)
                .setClass(AppRegistry.getContext(), RyNotTopViewWebInnerActivity.class);
        // Cleared so nothing in this test reaches the page from open(), which stays open and is
        // torn down with the new page.
        activity = null;
        // webView now names the new page's view, so call() and answer() below act on it.
        webView = opened(Robolectric.buildActivity(RyNotTopViewWebInnerActivity.class, intent)).get()
                .findViewById(R.id.ry_web_activity_webview_inner);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(url));
        call("refreshToken", "w2", "");
        assertEquals(AppRegistry.getConfig().getUserManager().getUser().getAuthorization(),
                answer("refreshToken", "w2").get("result").getAsString());
    }

    /** A link to another of the app's pages whose address carries a percent sign loads in the page. */
    @Test
    public void aLinkWithAPercentSignLoadsInThePage() throws Exception {
        String link = server.baseUrl() + "/web/energy/OrderList?discount=9.5%";
        // false means the web view loads the link itself. The address ends in a bare %, with no
        // two hex digits after it, so it is not a valid percent-escape.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
    }
}
