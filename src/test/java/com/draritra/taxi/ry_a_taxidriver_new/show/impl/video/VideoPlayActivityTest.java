package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play.VideoListPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.play.VideoPlayPresenter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


import stubserver.ApiServer;
import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** V3: playing a video reports the time watched; finishing the task's last video asks for the signature. V4: a
 * task's violation video plays from its video list. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138001");
        // The emulated media player plays the violation video as 95 s long, any other address as a 90 s video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                source.equals(DataSource.toDataSource("http://127.0.0.1/video/VV1.mp4")) ? 95_000 : 90_000, 0));
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    /** The play page of task T1's second video, V12, once its introduction has loaded. */
    private Activity openVideo() throws Exception {
        Activity play = Steps.open(VideoPlayPresenter.Navigator.createIntent(RuntimeEnvironment.getApplication(), "V12"));
        TextView intro = play.findViewById(R.id.ry_tv_introduction);
        Steps.until(() -> "夜间行车安全".contentEquals(intro.getText()));
        return play;
    }

    @Test
    public void watchingReportsProgressAndTheLastVideoLeadsToSigning() throws Exception {
        Activity play = openVideo();
        JsonObject video = server.find("learningTasks", "taskProgressId", "T1").getAsJsonArray("videos").get(1).getAsJsonObject();

        // The player reports that the picture is showing, plays until the page's first progress report, 3 s more (the
        // page counts each second as it begins, at 0, 1, 2 and 3 s after that report: 4), then reaches the end; the
        // page's finish report and the progress report after it both carry the 4.
        VideoView player = play.findViewById(R.id.ry_video_player);
        player.onInfo(3, 0);
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        Steps.until(() -> video.get("viewingDuration").getAsInt() > 0);
        int first = video.get("viewingDuration").getAsInt();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        player.onCompletion();
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && video.get("viewingDuration").getAsInt() >= first + 4);
        // Each second watched counts once, after the last report has landed too.
        Thread.sleep(300);
        assertEquals(first + 4, video.get("viewingDuration").getAsInt());

        assertEquals(1, video.get("progressStatus").getAsInt());
        assertEquals(1, server.find("learningTasks", "taskProgressId", "T1").get("progressStatus").getAsInt());
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.ry_tv_confirm).performClick();
        Intent next = Steps.nextStarted(play);
        assertEquals(VideoSigningSubmitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T1", next.getStringExtra("KEY_TASK_PROGRESS_ID"));
    }

    @Test
    public void theWatchedTimeSentFollowsTheTimePlayed() throws Exception {
        Activity play = openVideo();
        JsonObject video = server.find("learningTasks", "taskProgressId", "T1").getAsJsonArray("videos").get(1).getAsJsonObject();

        // The player reported playing as it started; the first frame reports it again. Each 5 s played are then sent.
        ((VideoView) play.findViewById(R.id.ry_video_player)).onInfo(3, 0);
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        Steps.until(() -> video.get("viewingDuration").getAsInt() > 0);
        int first = video.get("viewingDuration").getAsInt();
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        Steps.until(() -> video.get("viewingDuration").getAsInt() > first);
        assertEquals(5, video.get("viewingDuration").getAsInt() - first);
    }

    @Test
    public void aViolationVideoPlaysFromTheTaskVideos() throws Exception {
        Activity videos = Steps.open(VideoListPresenter.Navigator.createIntent(RuntimeEnvironment.getApplication(), "T1"));
        RecyclerView list = videos.findViewById(R.id.ry_rv_list_violation);
        Steps.until(() -> list.getAdapter().getItemCount() == 1 && list.isShown());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("闯红灯违章案例", ((TextView) list.getChildAt(0).findViewById(R.id.ry_tv_title)).getText().toString());
        list.getChildAt(0).performClick();

        Activity play = Steps.open(Steps.nextStarted(videos));
        assertEquals(ViolationVideoPlayActivity.class, play.getClass());
        VideoView player = play.findViewById(R.id.ry_video_view);
        Steps.until(() -> player.getDuration() == 95_000);
        play.findViewById(R.id.ry_iv_back).performClick();
        assertTrue(play.isFinishing());
    }
}
