/*
 * Tests the bank-card pages for driver D1002, who starts with two cards on the local ApiServer.
 * The tests cover listing and unbinding a card, adding one from a camera photo, refusing a
 * malformed or already bound number, and choosing the withdrawal default. Pages are reached by
 * opening each intent the previous page started. takePhoto answers the camera request, and
 * uploadPolicy reads the add page's presenter by reflection, so the photo is only sent once the
 * page is ready. Checks count D1002's entries in the server's bankCards list and read single cards
 * by number.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.camera.camera.CameraActivity;
import com.draritra.camera.camera.CameraHelper;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.UploadPhotoPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.SelectBankCardDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.BankCardAddScreen;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.BankCardAddPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.BankCardListPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.WithdrawPresenter;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** U12 the driver's bank cards: the list, one card's page, unbinding it, adding one from its photo, choosing the default. */
@RunWith(RobolectricTestRunner.class)
public class BankCardManageActivityTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        // Every test acts as D1002, logged in with the second number.
        Steps.loginAs(server, "13800138002");
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    private int cardsOnServer() {
        // Counts only D1002's cards, so other drivers' entries do not affect the checks. The list
        // is read afresh on each call, which lets the waiting conditions poll it.
        int n = 0;
        for (JsonElement e : server.list("bankCards")) {
            if (e.getAsJsonObject().get("driverId").getAsString().equals("D1002")) n++;
        }
        return n;
    }

    @Test
    public void listsTheCardsAndUnbindsOne() throws Exception {
        Activity manage = Steps.open(BankCardListPresenter.Companion.createIntent(RuntimeEnvironment.getApplication()));
        RecyclerView cards = manage.findViewById(R.id.ry_rv_bank_card);
        Steps.until(() -> cards.getAdapter().getItemCount() == 2);
        // measure(0, 0) passes an UNSPECIFIED spec, and layout gives a 1080 by 1920 frame. Without
        // a layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition returns null.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        // Position 1 is the second card, expected to be the one shown on the info page.
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity info = Steps.open(Steps.nextStarted(manage));
        assertEquals("中国农业银行", ((TextView) info.findViewById(R.id.ry_tv_bank_name)).getText().toString());
        info.findViewById(R.id.ry_btn_unbind).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ry_tv_confirm).performClick();
        // The unbind is complete when the server holds one card and the info page is closing.
        Steps.until(() -> cardsOnServer() == 1 && info.isFinishing());
        // The card that remains is the first one.
        assertEquals("6222021234567890123", server.find("bankCards", "driverId", "D1002").get("cardNo").getAsString());
        // The list page drops to one item once the info page has finished.
        Steps.until(() -> cards.getAdapter().getItemCount() == 1);
    }

    /** The host's camera: answers the page's camera request with a photo it wrote. */
    private static void takePhoto(Activity page) throws Exception {
        Intent camera = Steps.nextStarted(page);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera request must target CameraActivity. A 320 by 200 JPEG is written to the
        // page's cache directory, and its path is returned under the "path" extra with
        // CameraHelper.RESULT_PHOTO as the result code.
        File photo = new File(page.getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(page).receiveResult(camera, CameraHelper.RESULT_PHOTO, new Intent().putExtra("path", photo.getPath()));
    }

    /** The upload policy the add page asked for on opening; the photo goes up only once it is there. */
    private static Object uploadPolicy(Activity add) {
        try {
            // getDeclaredField sees only fields declared on the activity's own class, and the cast
            // assumes the view field holds a BankCardAddScreen.
            Field screen = add.getClass().getDeclaredField("view");
            screen.setAccessible(true);
            Object presenter = ((BankCardAddScreen) screen.get(add)).getPresenter();
            // The field is declared on UploadPhotoPresenter, so reading it works even when the
            // presenter is a subclass.
            Field policy = UploadPhotoPresenter.class.getDeclaredField("uploadPolicy");
            policy.setAccessible(true);
            return policy.get(presenter);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure becomes an AssertionError, failing the test at this point.
            throw new AssertionError(e);
        }
    }

    @Test
    public void addsACardAfterReadingItsPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity manage = Steps.open(BankCardListPresenter.Companion.createIntent(RuntimeEnvironment.getApplication()));
        RecyclerView cards = manage.findViewById(R.id.ry_rv_bank_card);
        Steps.until(() -> cards.getAdapter().getItemCount() == 2);
        manage.findViewById(R.id.ry_btn_add_card).performClick();
        Activity add = Steps.open(Steps.nextStarted(manage));
        EditText cardNo = add.findViewById(R.id.ry_et_card_no);
        // A number is typed first, so its replacement by the reading can be seen.
        cardNo.setText("1234");
        // Taking the photo before the policy has arrived would race the page's request for it.
        Steps.until(() -> uploadPolicy(add) != null);
        // Tapping ry_btn_back starts the camera request that takePhoto then answers.
        add.findViewById(R.id.ry_btn_back).performClick();
        takePhoto(add);
        // The stand-in stores the photo and, having no reader, reads it blank: the number field is replaced by the reading.
        Steps.until(() -> server.list("uploads").size() == 1 && cardNo.getText().toString().isEmpty());

        // A number typed with spaces is accepted, and the verify page shows it unchanged.
        cardNo.setText("6217 0012 3456 7890");
        add.findViewById(R.id.ry_btn_confirm).performClick();
        Activity verify = Steps.open(Steps.nextStarted(add));
        assertEquals("中国建设银行", ((TextView) verify.findViewById(R.id.ry_tv_bank_name)).getText().toString());
        assertEquals("6217 0012 3456 7890", ((TextView) verify.findViewById(R.id.ry_tv_card_no)).getText().toString());
        verify.findViewById(R.id.ry_btn_add).performClick();
        // The add is complete when D1002 has a third card and the verify page is closing.
        Steps.until(() -> cardsOnServer() == 3 && verify.isFinishing());
        // The server stores the number without its spaces.
        assertEquals("D1002", server.find("bankCards", "cardNo", "6217001234567890").get("driverId").getAsString());
        Steps.until(() -> cards.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aWrongOrBoundNumberIsNotAdded() throws Exception {
        Activity add = Steps.open(BankCardAddPresenter.Companion.getNavigator().createIntent(RuntimeEnvironment.getApplication()));
        EditText cardNo = add.findViewById(R.id.ry_et_card_no);
        cardNo.setText("6222-0212");
        // This number is refused by the page's format check with a toast, before any page is
        // started.
        add.findViewById(R.id.ry_btn_confirm).performClick();
        Steps.until(() -> "卡号格式不正确!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(add).getNextStartedActivity());

        // A card the driver already has is shown as refused, and its add button stays off.
        cardNo.setText("6228481234567890456");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the button's double-tap guard
        add.findViewById(R.id.ry_btn_confirm).performClick();
        // A bound card still reaches the verify page. It lists the reason, leaves the add button
        // disabled and the server keeps two cards.
        Activity verify = Steps.open(Steps.nextStarted(add));
        assertEquals("该卡无法添加，原因如下：\n-该卡已绑定\n", ((TextView) verify.findViewById(R.id.ry_tv_verify_result)).getText().toString());
        assertFalse(verify.findViewById(R.id.ry_btn_add).isEnabled());
        assertEquals(2, cardsOnServer());
    }

    @Test
    public void choosesTheDefaultCardOnTheWithdrawalPage() throws Exception {
        Activity withdrawal = Steps.open(WithdrawPresenter.Companion.createIntent(RuntimeEnvironment.getApplication(), WithdrawPresenter.CARD_TYPE));
        TextView shown = withdrawal.findViewById(R.id.ry_tv_card_no);
        // The page shows the default card grouped in fours: 6222021234567890123 becomes 6222 0212
        // 3456 7890 123, with the last three digits as a short group.
        Steps.until(() -> shown.getText().toString().equals("6222 0212 3456 7890 123"));
        withdrawal.findViewById(R.id.ry_rl_select_card).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof SelectBankCardDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.ry_rv_bank_card);
        // Laid out for the same reason as the card list above.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Choosing the second card makes it the withdrawal default.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Steps.until(() -> shown.getText().toString().equals("6228 4812 3456 7890 456"));
        // The server sets withdrawDefault to 1 on the chosen card and to 0 on the previous
        // default, so only one card is the default.
        assertEquals(1, server.find("bankCards", "cardNo", "6228481234567890456").get("withdrawDefault").getAsInt());
        assertEquals(0, server.find("bankCards", "cardNo", "6222021234567890123").get("withdrawDefault").getAsInt());
        // Choosing a card also closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
