package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.draritra.lib_common.base.show.BaseMvpActivity;
import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.MenuItemInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.AgreementDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyEditView;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.VerifyCodeDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the account tests: waiting for the stand-in's answers, a logged-in driver, the image captcha. */
public final class Steps {
    private Steps() {
    }

    /** Polls (running the main looper) until done holds, failing after 10 s; done is read while the stand-in's data stands still. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (holds(done)) return;
            Thread.sleep(100);
        }
        assertTrue("timed out", holds(done));
    }

    private static boolean holds(BooleanSupplier done) {
        synchronized (ApiServer.LOCK) {
            return done.getAsBoolean();
        }
    }

    /** Waits until the page's part that acts for the given view holds the upload policy it asks the stand-in for as the page opens. */
    public static void untilUploadPolicy(Activity page, Class<?> part) throws Exception {
        Object presenter = ((BaseMvpActivity) page).getPresenter(part);
        Field policy = presenter.getClass().getDeclaredField("uploadPolicy");
        policy.setAccessible(true);
        until(() -> {
            try {
                return policy.get(presenter) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Lets requests still in flight land in this test (not the next one), then stops the stand-in. */
    public static void stop(ApiServer server) throws InterruptedException {
        Thread.sleep(300);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        server.stop();
    }

    /** The next activity the given one starts, waiting for it. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds and shows the activity the intent names. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Taps the confirm button of the alert (DialogUtils) that shows, waiting for it. */
    public static void confirmAlert() throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps agree in the privacy dialog that the start shows before the driver's consent, waiting for it. */
    public static void agree() throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() instanceof AgreementDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ry_tv_agree).performClick();
    }

    /** Taps the confirm button of the app's CommonDialog titled title, waiting for it. */
    public static void confirmCommon(String title) throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((CommonDialog) ShadowDialog.getLatestDialog()).getTitleText().getText().toString().equals(title));
        ShadowDialog.getLatestDialog().findViewById(R.id.ry_tv_confirm).performClick();
    }

    /** Taps the taxi home's menu entry titled by the string resource, as the driver does, waiting for the menu. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void tapMenu(Activity home, int title) throws InterruptedException {
        RecyclerView menu = home.findViewById(R.id.ry_rv_menu);
        String name = home.getString(title);
        int[] at = {-1};
        until(() -> {
            BaseQuickAdapter<MenuItemInfo, ?> adapter = (BaseQuickAdapter) menu.getAdapter();
            for (int i = 0; i < adapter.getData().size(); i++) if (name.equals(adapter.getData().get(i).getItemName())) at[0] = i;
            return at[0] >= 0;
        });
        BaseQuickAdapter adapter = (BaseQuickAdapter) menu.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, menu, at[0]);
    }

    /** Logs the driver in as the login page does on success: a session on the stand-in, the user saved in the app. */
    public static void loginAs(ApiServer server, String mobile) {
        JsonObject driver = server.find("drivers", "mobile", mobile).deepCopy();
        String token = server.newToken(driver.get("driverId").getAsString(), 3600);
        server.sessions.put(token, driver.get("driverId").getAsString());
        driver.addProperty("authorization", token);
        AppRegistry.getConfig().getUserManager().login(new Gson().fromJson(driver, UserResponse.class));
    }

    /** Reads the showing image captcha as a driver would, types it and confirms; waits for the SMS code. */
    public static String solveCaptcha(ApiServer server, String phone) throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() instanceof VerifyCodeDialog && server.captchas.size() == 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RyEditView) dialog.findViewById(R.id.ry_edt_ver_code)).setText(server.captchas.values().iterator().next());
        dialog.findViewById(R.id.ry_btn_confirm).performClick();
        until(() -> server.smsCodes.containsKey(phone));
        until(() -> !dialog.isShowing());
        return server.smsCodes.get(phone);
    }
}
