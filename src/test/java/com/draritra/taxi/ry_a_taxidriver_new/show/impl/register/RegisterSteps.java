package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.briroria.ruyuetripdriver.R;
import com.draritra.camera.camera.CameraActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyInputView;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.UploadPhotoPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2.UploadIdCardView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the registration tests share: waiting for the stand-in's answers, following screens, dialogs and pickers. */
final class RegisterSteps {

    private RegisterSteps() {
    }

    /** Runs the main looper until the condition holds (the HTTP answers arrive on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 100 && !met; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    /** The next activity the given one (or the app, for code holding the application context) starts, waiting for it. */
    static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds and shows the activity the intent names, as the app would. */
    static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Presses the confirm button of the alert showing. */
    static void confirmAlert() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Turns the picker showing to the row and presses its OK. */
    static void pick(int row) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        find(root, NumberPicker.class).setValue(row);
        clickText(root, dialog.getContext().getString(android.R.string.ok));
        ShadowLooper.idleMainLooper();
    }

    static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Photographs a document from the step screen: the tap on photoView opens the upload page, whose camera button
     * opens the app's camera page; the device camera (Robolectric's host) writes a JPEG where it is asked to. Waits
     * until the photo is on the stand-in and the upload page has closed.
     */
    static void photograph(ApiServer server, Activity step, int photoView) throws Exception {
        int uploads = server.list("uploads").size();
        step.findViewById(photoView).performClick();
        Intent uploadIntent = next(step);
        assertEquals(UploadIdCardActivity.class.getName(), uploadIntent.getComponent().getClassName());
        Activity upload = open(uploadIntent);
        // The page asks the stand-in for an upload policy as it opens; the driver shoots once it is there.
        Field view = upload.getClass().getDeclaredField("uploadIdCardView");
        view.setAccessible(true);
        Object presenter = ((UploadIdCardView) view.get(upload)).getPresenter();
        Field policy = UploadPhotoPresenter.class.getDeclaredField("uploadPolicy");
        policy.setAccessible(true);
        waitFor(() -> {
            try {
                return policy.get(presenter) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The driver allows the camera and storage when the system asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        upload.findViewById(R.id.ry_btn_take_photo).performClick();
        Intent cameraIntent = next(upload);
        // FileProvider keeps the roots it read in a static cache; Robolectric gives each test its own data directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Activity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(new File(camera.getCacheDir(), "camera"), output.getLastPathSegment()));
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(upload).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        waitFor(() -> server.list("uploads").size() > uploads && upload.isFinishing());
    }

    /** The stand-in has no recognition engine: waits for the step to show that the photo was not read, so the driver types. */
    static void waitForOcrRefusal(Activity step) throws InterruptedException {
        TextView error = step.findViewById(R.id.ry_tv_err_msg);
        waitFor(() -> error.getVisibility() == View.VISIBLE && "*未能识别证件信息，请手动填写".contentEquals(error.getText()));
    }

    /** Taps the RyInputView that opens a picker. */
    static void tapInput(Activity step, int input) {
        ((RyInputView) step.findViewById(input)).getEditText().performClick();
    }

    /** Presses OK on the date picker showing, keeping the date it opened at (today). */
    static void pickDate() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), dialog.getContext().getString(android.R.string.ok));
        ShadowLooper.idleMainLooper();
    }
}
