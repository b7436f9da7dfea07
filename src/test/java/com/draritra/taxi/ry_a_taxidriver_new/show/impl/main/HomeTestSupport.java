package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the home tests: a driver logged in through the stand-in, then the app's start followed to the home page. */
final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /** Logs the driver in with the stand-in's password login and stores the answer as the app does after a login. */
    static UserResponse login(ApiServer server, String mobile) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/driver/account/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"mobile\":\"" + mobile + "\",\"password\":\"123456\",\"loginType\":\"0\"}").getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        UserResponse user = new Gson().fromJson(answer.get("result"), UserResponse.class);
        AppRegistry.getConfig().getUserManager().saveUser(user);
        return user;
    }

    /** Binds the vehicle to the driver in the stand-in's state, as a bind made earlier would have. */
    static JsonObject bind(ApiServer server, String driverId, String vehicleId) {
        JsonObject driver = server.find("drivers", "driverId", driverId);
        JsonObject car = server.find("vehicles", "vehicleId", vehicleId);
        car.addProperty("boundState", 1);
        car.addProperty("boundDriverName", driver.get("name").getAsString());
        driver.addProperty("boundState", 1);
        driver.add("carResponse", car.deepCopy());
        return driver;
    }

    /** Taps the view and lets the requests it starts come back. */
    static void click(View view) throws Exception {
        view.performClick();
        settle();
    }

    /** Starts SplashActivity, agrees to the privacy terms as a new user does, and builds the page it opens. */
    static Activity startFromSplash() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Steps.agree();
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        return open(next);
    }

    /** The intent with which the app last started the service, as the system would run it. */
    static Intent startedService(Class<?> service) {
        Intent started = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); i != null; i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            if (service.getName().equals(i.getComponent().getClassName())) started = i;
        }
        return started;
    }

    static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the HTTP answers come back and their callbacks run. */
    static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }
}
