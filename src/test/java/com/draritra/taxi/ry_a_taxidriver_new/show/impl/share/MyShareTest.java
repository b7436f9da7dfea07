/*
 * Drives the share screens end to end under Robolectric against a local ApiServer, checking both
 * what the screens show and what the server holds afterwards. Each test starts its own server,
 * points the app at it through the ry.api.base property, logs in and opens the share list through
 * ShareListPresenter. It reaches each later screen by opening the intent the previous activity
 * started. The find helper locates rows and buttons by their visible text. Effects are read from
 * the server's named lists, shareRecords and uploads, after polling with Steps.until.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.share;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.presenter.ShareListPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SH1-SH4: the driver's share activities, searched by name; sharing one to WeChat records the share; the records
 * list and its upload screen, which wants a picture type first, then takes a screenshot from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class MyShareTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Each test starts its own server, so it sees fresh lists. The URL goes into ry.api.base
        // before any screen is opened, which is why this runs in @Before rather than inside the
        // tests.
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    /** The on-screen view showing this text, or null. */
    private static View find(View v, String text) {
        // Searches the view tree depth first and returns the first match in tree order. isShown
        // requires the view and all its ancestors to be visible, so rows hidden by a filter are
        // skipped. The text must match exactly, not as a substring.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null when nothing matches, which the waiting conditions use to detect that a row has
        // gone.
        return null;
    }

    @Test
    public void theDriverFindsAnActivityAndOpensIt() throws Exception {
        Steps.loginAs(server, "13800138001");
        Activity list = Steps.open(ShareListPresenter.Companion.newIntent(RuntimeEnvironment.getApplication()));
        View root = list.getWindow().getDecorView();
        // The list loads asynchronously, so the test waits for a known row before typing a search.
        Steps.until(() -> find(root, "春运安全出行宣传") != null);

        ((EditText) list.findViewById(R.id.ry_et_search)).setText("文明");
        list.findViewById(R.id.ry_btn_search).performClick();
        // Waiting on both conditions shows the search replaced the list: the earlier row must
        // vanish and the matching one must appear.
        Steps.until(() -> find(root, "春运安全出行宣传") == null && find(root, "文明城市宣传") != null);

        // With several matches, this taps the first visible upload button in tree order.
        find(root, "我要上传").performClick();
        assertEquals(ShareDetailActivity.class.getName(), Steps.nextStarted(list).getComponent().getClassName());
    }

    @Test
    public void sharingAnActivityRecordsTheShare() throws Exception {
        Steps.loginAs(server, "13800138001");
        Activity list = Steps.open(ShareListPresenter.Companion.newIntent(RuntimeEnvironment.getApplication()));
        View root = list.getWindow().getDecorView();
        Steps.until(() -> find(root, "我要分享") != null);
        // Taps the first row's share button; the assertion below expects that row to be the one
        // named 春运安全出行宣传.
        find(root, "我要分享").performClick();
        Activity detail = Steps.open(Steps.nextStarted(list));
        assertEquals("春运安全出行宣传", ((TextView) detail.findViewById(R.id.ry_tv_name)).getText().toString());

        detail.findViewById(R.id.ry_iv_share).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ry_tv_to_wechat_group).performClick();
        // The first tap is made with the name field still empty, so it must only raise the name
        // prompt toast and leave the dialog open.
        Steps.until(() -> "请输入分享名称".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.ry_edt_input_name)).setText("车队群");
        // Once a name is entered, the same button sends the share and closes the dialog.
        dialog.findViewById(R.id.ry_tv_to_wechat_group).performClick();
        Steps.until(() -> !dialog.isShowing());
        // Exactly one record shows that the empty-name tap stored nothing.
        assertEquals(1, server.list("shareRecords").size());
        JsonObject record = server.list("shareRecords").get(0).getAsJsonObject();
        assertEquals("车队群", record.get("shareName").getAsString());
        // The record must carry the detail's record id and the type for the group button; both are
        // compared as strings.
        assertEquals("301", record.get("driverRecordId").getAsString());
        assertEquals("2", record.get("shareType").getAsString());
    }

    @Test
    public void theActivityListsItsSharesForUpload() throws Exception {
        // Seeds a share record with uploadPicture 0 before login. The later checks read this same
        // object, so they rely on the server updating the stored entry in place.
        JsonObject record = com.google.gson.JsonParser.parseString("{\"detailId\":1,\"driverRecordId\":301,\"shareName\":\"车队群\","
                + "\"shareType\":2,\"shareTypeDesc\":\"微信群\",\"shareResult\":1,\"shareResultDesc\":\"分享成功\",\"uploadPicture\":0}").getAsJsonObject();
        // shareTime is stamped with the current time in yyyy-MM-dd HH:mm:ss form rather than a
        // fixed date.
        record.addProperty("shareTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        server.list("shareRecords").add(record);
        Steps.loginAs(server, "13800138001");
        Activity list = Steps.open(ShareListPresenter.Companion.newIntent(RuntimeEnvironment.getApplication()));
        View root = list.getWindow().getDecorView();
        Steps.until(() -> find(root, "我要分享") != null);
        find(root, "我要分享").performClick();
        Activity detail = Steps.open(Steps.nextStarted(list));

        detail.findViewById(R.id.ry_btn_upload).performClick();
        Activity records = Steps.open(Steps.nextStarted(detail));
        View recordsRoot = records.getWindow().getDecorView();
        Steps.until(() -> find(recordsRoot, "车队群") != null);
        // The seeded 车队群 record is the only one listed, so its upload button is the one tapped.
        find(recordsRoot, "上传截图").performClick();
        Activity upload = Steps.open(Steps.nextStarted(records));
        assertEquals(ShareUploadActivity.class, upload.getClass());
        upload.findViewById(R.id.ry_btn_submit).performClick();
        // Submitting with no picture type chosen must stop at the type prompt toast and leave
        // uploadPicture at 0.
        Steps.until(() -> "请选择图片类型".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, record.get("uploadPicture").getAsInt());

        // The driver picks the group type and a screenshot from the gallery (storage allowed), then submits.
        ((RadioButton) upload.findViewById(R.id.ry_rb_wechat_group)).setChecked(true);
        // Storage permission is granted first, so tapping the picture leads to the gallery intent
        // checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        upload.findViewById(R.id.ry_iv_pic).performClick();
        Intent gallery = Steps.nextStarted(upload);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Simulates the gallery's answer: a 300 by 600 JPEG written to the page's cache directory
        // and returned as a file Uri with RESULT_OK.
        File shot = new File(upload.getCacheDir(), "screenshot.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        // Receiving the picture starts its upload; one entry in uploads confirms it reached the
        // server.
        Steps.until(() -> server.list("uploads").size() == 1);
        ((EditText) upload.findViewById(R.id.ry_et_record)).setText("已发到车队群");
        // The page takes the picture once the upload's answer is back: tap submit (an early tap only asks for the picture) until it is in.
        Steps.until(() -> {
            upload.findViewById(R.id.ry_btn_submit).performClick();
            return record.get("uploadPicture").getAsInt() == 1;
        });
        Steps.until(upload::isFinishing);
        // Checking the group radio button is expected to store driverPictureType 3, and the remark
        // typed after the upload is saved with it.
        assertEquals("3", record.get("driverPictureType").getAsString());
        assertEquals("已发到车队群", record.get("remark").getAsString());
        // The stored picture URL must lie under this server's /upload/ path, which ties it to the
        // upload's answer.
        assertTrue(record.get("pictureUrl").getAsString().startsWith(server.baseUrl() + "/upload/"));
    }
}
