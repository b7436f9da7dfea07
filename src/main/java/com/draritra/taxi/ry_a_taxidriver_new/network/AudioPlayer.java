/*
 * Single shared player for raw sound clips looked up by name. When the navigation sound preference
 * is on, play switches the Baidu navigation voice mode to 2 while a clip runs. It switches back to
 * 0 when the clip completes or is stopped, and mNaviMuted records that the switch happened so stop
 * can undo it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.network;

import android.media.MediaPlayer;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.lib_common.base.application.environment.AppEnvironment;
import com.briroria.ruyuetripdriver.R;

public enum AudioPlayer {

    INSTANCE;

    private final static String TAG = AudioPlayer.class.getSimpleName();

    private MediaPlayer mMediaPlayer;

    // True while the navigation voice is silenced for the current clip
    private boolean mNaviMuted;

    public boolean isPlay() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void play(String resId, CompletionCallback callback) {
        // This is read once per play and captured by the completion listener, so changing the
        // preference mid-clip does not change the restore step.
        boolean isOnMute = !AppRegistry.getPreferences().get(R.string.ry_sp_baidu_navigation_sound_is_on, true);

        int resource = AppEnvironment.getContext().getResources().getIdentifier(resId, "raw",
                AppEnvironment.getContext().getPackageName());

        // getIdentifier returns 0 for an unknown name; the method then returns without touching a
        // clip that is already playing.
        if (resource <= 0) {
            return;
        }

        // Releases any previous player and restores the navigation voice before the new clip
        // starts.
        stop();

        try {
            mMediaPlayer = MediaPlayer.create(AppEnvironment.getContext(), resource);
            // The player is not released on completion; it is kept until the next play or stop.
            mMediaPlayer.setOnCompletionListener(mp -> {
                if (callback != null) {
                    callback.onCompletion();
                }

                // Restore the navigation voice once the clip has finished
                if (!isOnMute) {
                    mNaviMuted = false;
                    BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
                            .setVoiceMode(0, 1);
                    RyLog.i(TAG, "恢复导航声音：" + BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
                            .getVoiceMode(1));
                }
            });
            mMediaPlayer.start();

            // Silence the navigation voice while the clip plays
            if (!isOnMute) {
                BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
                        .setVoiceMode(2, 1);
                mNaviMuted = true;
                RyLog.i(TAG, "导航静音：" + BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
                        .getVoiceMode(1));
            }
        } catch (Exception e) {
            RyLog.e(TAG, "start", e);
        }
    }

    public void stop() {
        try {
            if (mNaviMuted) {
                mNaviMuted = false;
                BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
                        .setVoiceMode(0, 1);
            }
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            RyLog.e(TAG, "stop", e);
        }
    }

    public interface CompletionCallback {

        void onCompletion();
    }

}
