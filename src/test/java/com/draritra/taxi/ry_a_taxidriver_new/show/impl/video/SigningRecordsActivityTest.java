/*
 * Checks the signature-records page. The test first marks task T2 as signed in the server's stored
 * data, then opens the records page from the task list. It searches twice by name and opens the
 * one matching record's detail page. The item view type tells a record (type 0) apart from the
 * single non-zero item shown when nothing matches, so each wait checks both the count and the
 * type. The signing time written to the server is read back in the list row and on the detail
 * page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play.LearningTasksPresenter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** V6: the signature records of the driver's signed tasks, searched by name, and a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class SigningRecordsActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138001");
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void theDriverFindsASignedTaskAndOpensItsRecord() throws Exception {
        // The watched task T2 was signed today.
        JsonObject task = server.find("learningTasks", "taskProgressId", "T2");
        // The time is formatted to the second and stored as a string, so both screens must show it
        // exactly as stored.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        task.addProperty("signatureStatus", 1);
        task.addProperty("signatureUrl", server.baseUrl() + "/upload/P1/sign.jpg");
        task.addProperty("signTime", now);

        Activity tasks = Steps.open(LearningTasksPresenter.LearningTasksNavigator.learningTasksIntent(RuntimeEnvironment.getApplication()));
        tasks.findViewById(R.id.ry_tv_signing_records).performClick();
        Activity records = Steps.open(Steps.nextStarted(tasks));
        RecyclerView list = records.findViewById(R.id.ry_rv_list);
        // One item of type 0 means the signed task is listed; a search with no result also leaves
        // one item, but of a different type.
        Steps.until(() -> list.getAdapter().getItemCount() == 1 && list.getAdapter().getItemViewType(0) == 0);

        // A name no signed task has finds nothing; the task's name finds it again.
        ((EditText) records.findViewById(R.id.ry_et_search)).setText("驾驶");
        records.findViewById(R.id.ry_search).performClick();
        // A name that no signed task has leaves one item with a non-zero type.
        Steps.until(() -> list.getAdapter().getItemCount() == 1 && list.getAdapter().getItemViewType(0) != 0);
        ((EditText) records.findViewById(R.id.ry_et_search)).setText("消防");
        records.findViewById(R.id.ry_search).performClick();
        Steps.until(() -> list.getAdapter().getItemCount() == 1 && list.getAdapter().getItemViewType(0) == 0);

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The row text is a fixed label followed by the stored signTime, unchanged.
        assertEquals("签名时间：" + now, ((TextView) list.getChildAt(0).findViewById(R.id.ry_tv_time)).getText().toString());
        list.getChildAt(0).findViewById(R.id.ry_btn_operate).performClick();
        Activity detail = Steps.open(Steps.nextStarted(records));
        assertEquals(SigningDetailActivity.class, detail.getClass());
        assertEquals("消防知识学习", ((TextView) detail.findViewById(R.id.ry_tv_name)).getText().toString());
        // The expected driver name comes from the server's driver record for the logged-in mobile,
        // not from a fixed string.
        assertEquals(server.find("drivers", "mobile", "13800138001").get("name").getAsString(),
                ((TextView) detail.findViewById(R.id.ry_tv_driver_name)).getText().toString());
        assertEquals(now, ((TextView) detail.findViewById(R.id.ry_tv_time)).getText().toString());
    }
}
