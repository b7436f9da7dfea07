package com.draritra.taxi.ry_a_taxidriver_new.core.helper;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * Records the trip sound to files, one AAC (.m4a) file per segment named after the carpool order.
 * A segment ends at the maximum duration or on stopRecording; the listener hears start, stop,
 * errors and the volume, which is sampled every 200 ms while recording.
 */
public class AudioRecorder2 {

    /** What the recorder reports while it works. */
    public interface RecorderListener {
        void onError(String error);

        void onIoError(String error);

        void start();

        void stop();

        void onVolumeChanged(int volume);

        void onEvent(int event);
    }

    /** Builds a recorder that keeps its files under the app's "record" directory. */
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public AudioRecorder2 build() {
            return new AudioRecorder2(new File(context.getFilesDir(), "record"));
        }
    }

    private final File recordDir;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable volumePoll = new Runnable() {
        @Override
        public void run() {
            if (recorder != null && listener != null) {
                int amplitude = recorder.getMaxAmplitude();
                listener.onVolumeChanged(amplitude < 1 ? 0 : (int) (20 * Math.log10(amplitude)));
                handler.postDelayed(this, 200);
            }
        }
    };
    private RecorderListener listener;
    private MediaRecorder recorder;
    private String currentFilePath;
    private int maxDurationSeconds = 0;

    private AudioRecorder2(File recordDir) {
        this.recordDir = recordDir;
    }

    /** Length of one segment in seconds; 0 records until stopRecording. */
    public void setMaxDuration(int seconds) {
        maxDurationSeconds = seconds;
    }

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    public String getRecordDir() {
        return recordDir.getAbsolutePath();
    }

    public String getCurrentFilePath() {
        return currentFilePath;
    }

    /** Starts a new segment for the order; a segment already running is kept. */
    public void startRecording(String carPoolNo) {
        if (recorder != null) {
            return;
        }
        if (!recordDir.exists() && !recordDir.mkdirs()) {
            notifyIoError("cannot create " + recordDir);
            return;
        }
        File file = new File(recordDir, carPoolNo + "_" + System.currentTimeMillis() + ".m4a");
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(file.getAbsolutePath());
            if (maxDurationSeconds > 0) {
                r.setMaxDuration(maxDurationSeconds * 1000);
            }
            r.setOnInfoListener((mr, what, extra) -> {
                if (listener != null) {
                    listener.onEvent(what);
                }
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stopRecording();
                }
            });
            r.setOnErrorListener((mr, what, extra) -> {
                stopRecording();
                if (listener != null) {
                    listener.onError("recorder error " + what + "/" + extra);
                }
            });
            r.prepare();
            r.start();
        } catch (IOException e) {
            r.release();
            notifyIoError(e.getMessage());
            return;
        } catch (RuntimeException e) {
            r.release();
            if (listener != null) {
                listener.onError(e.getMessage());
            }
            return;
        }
        recorder = r;
        currentFilePath = file.getAbsolutePath();
        if (listener != null) {
            listener.start();
        }
        handler.postDelayed(volumePoll, 200);
    }

    /** Ends the running segment and reports stop; its file stays at getCurrentFilePath. */
    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(volumePoll);
        MediaRecorder r = recorder;
        recorder = null;
        try {
            r.stop();
        } catch (RuntimeException e) {
            // Stopping right after start leaves no valid file, so there is nothing to hand on.
            new File(currentFilePath).delete();
            currentFilePath = null;
        }
        r.release();
        if (listener != null) {
            listener.stop();
        }
    }

    public void release() {
        stopRecording();
        listener = null;
    }

    private void notifyIoError(String error) {
        if (listener != null) {
            listener.onIoError(error);
        }
    }
}
