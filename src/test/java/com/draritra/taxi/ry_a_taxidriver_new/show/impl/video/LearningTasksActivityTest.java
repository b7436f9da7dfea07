/*
 * Drives the learning-task screens end to end under Robolectric against a local API server. Each
 * test logs a driver in, opens the task list through openTask, and follows each started intent
 * into the next page. The tests need the server's data to hold exactly two tasks for this driver:
 * the first opens its videos and the second, T2, opens signing. After the signature is submitted,
 * the server's stored task JSON is read back to check that it changed. draw is public and static
 * so that other tests can sign a pad the same way.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play.LearningTasksPresenter;
import com.google.gson.JsonObject;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view.VideoFrameView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** V1 (my learning tasks), V2 (a task's videos) and V5 (a watched task opens signing; submit waits for a signature,
 * then the drawn signature signs the task). */
@RunWith(RobolectricTestRunner.class)
public class LearningTasksActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port, so the real address is only known from baseUrl;
        // it is published under ry.api.base before the driver logs in.
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138001");
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    /** Opens the task list and taps the button of the task at the position once the list has loaded. */
    private Activity openTask(int position) throws Exception {
        Activity tasks = Steps.open(LearningTasksPresenter.LearningTasksNavigator.learningTasksIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = tasks.findViewById(R.id.ry_rv_list);
        // Waits for both tasks to load, because a tap before that would find no child at the
        // position.
        Steps.until(() -> list.getAdapter().getItemCount() == 2);
        // Robolectric does not lay the list out by itself, so it is measured and laid out by hand
        // into a 1000 by 2000 box; without this the rows are never created and getChildAt returns
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(position).findViewById(R.id.ry_btn_operate).performClick();
        // Steps.nextStarted gives the intent the task page started, and Steps.open runs it, so the
        // returned activity is the page the button leads to.
        return Steps.open(Steps.nextStarted(tasks));
    }

    @Test
    public void anUnwatchedTaskOpensItsVideos() throws Exception {
        Activity videos = openTask(0);
        assertEquals(VideoListActivity.class, videos.getClass());
        RecyclerView list = videos.findViewById(R.id.ry_rv_list);
        // The video list also holds two entries, and the one at position 1 must start playback
        // with the id V12.
        Steps.until(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).performClick();
        assertEquals("V12", Steps.nextStarted(videos).getStringExtra("KEY_ID"));
    }

    @Test
    public void aWatchedTaskOpensSigningWhichNeedsASignature() throws Exception {
        Activity signing = openTask(1);
        assertEquals(VideoSigningSubmitActivity.class, signing.getClass());
        assertEquals("T2", signing.getIntent().getStringExtra("KEY_TASK_PROGRESS_ID"));
        Steps.untilUploadPolicy(signing, VideoFrameView.class);
        View submit = signing.findViewById(R.id.ry_btn_submit);
        // Submit stays disabled until the pad holds a stroke.
        assertFalse(submit.isEnabled());
        draw(signing.findViewById(R.id.ry_signature_pad));
        assertTrue(submit.isEnabled());

        // The drawn signature is uploaded and signs the task; the driver is back at the task list.
        submit.performClick();
        JsonObject task = server.find("learningTasks", "taskProgressId", "T2");
        // Upload and signing finish asynchronously, so the test polls the stored task;
        // signatureUrl must then point under the server's own /upload/ path.
        Steps.until(() -> task.get("signatureStatus").getAsInt() == 1);
        assertTrue(task.get("signatureUrl").getAsString().startsWith(server.baseUrl() + "/upload/"));
        assertEquals(LearningTasksActivity.class.getName(), Steps.nextStarted(signing).getComponent().getClassName());
        assertTrue(signing.isFinishing());
    }

    /** One stroke across the pad, as a finger would draw it. */
    public static void draw(View pad) {
        // Sizes the pad to exactly 800 by 400 so every touch point falls inside it. The stroke
        // starts at (100, 100) and moves ten times by 50 in x and 20 in y, one step every 20 ms,
        // reaching (600, 300) at 200 ms. It lifts there at 240 ms, and all events share the down
        // time t.
        pad.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 800, 400);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100 + i * 50, 100 + i * 20, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 600, 300, 0));
    }
}
