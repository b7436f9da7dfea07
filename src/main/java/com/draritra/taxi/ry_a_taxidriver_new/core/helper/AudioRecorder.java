/*
 * A lazily created singleton owns at most one AudioRecord at a time. startRecording opens the
 * microphone and starts a reader thread. stopRecording clears the volatile flag, waits briefly for
 * that thread, then stops and releases the record. The reader copies each read into a new array
 * and calls the data callback and then the volume callback, both on the reader thread. The
 * listener is read again on each pass, so it can be replaced during recording.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * The shared microphone reader that feeds speech recognition: 16 kHz mono 16-bit PCM, read on a
 * background thread and handed to the listener chunk by chunk with the chunk's volume in dB.
 */
public class AudioRecorder {

    /** Receives each PCM chunk (rsd = bytes read) and its volume. */
    public interface AudioDataListener {
        void onAudioData(byte[] data, int rsd);

        void onAudioVolume(double volume, int rsd);
    }

    private static final int SAMPLE_RATE = 16000;
    private static AudioRecorder instance;

    private AudioDataListener listener;
    private AudioRecord record;
    private Thread readThread;
    private volatile boolean recording = false;

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public void setAudioDataListener(AudioDataListener listener) {
        this.listener = listener;
    }

    public synchronized void startRecording() {
        if (recording) {
            return;
        }
        // The buffer is never below 1280 bytes (640 samples, or 40 ms at 16 kHz). A negative error
        // code from getMinBufferSize also falls back to 1280.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 1280);
        record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        try {
            record.startRecording();
        } catch (RuntimeException e) {
            // Releasing the native record before rethrowing leaves the fields as they were, so a
            // later call can try again.
            record.release();
            record = null;
            throw e;
        }
        // Catches a start that threw nothing but is not recording; the call then returns quietly
        // with recording still false.
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            record.release();
            record = null;
            return;
        }
        recording = true;
        // The record and the size go in as arguments, so the loop keeps its own reference after
        // stopRecording sets the field to null.
        readThread = new Thread(() -> readLoop(record, bufferSize), "AudioRecorder");
        readThread.start();
    }

    public synchronized void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            // Waits at most 500 ms for the loop to see the cleared flag before the record is
            // stopped and released.
            readThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        record.stop();
        record.release();
        record = null;
    }

    private void readLoop(AudioRecord source, int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        while (recording) {
            int read = source.read(buffer, 0, buffer.length);
            AudioDataListener l = listener;
            // Empty or failed reads, and reads made with no listener, are dropped, and the loop
            // reads again.
            if (read <= 0 || l == null) {
                continue;
            }
            byte[] chunk = new byte[read];
            System.arraycopy(buffer, 0, chunk, 0, read);
            l.onAudioData(chunk, read);
            l.onAudioVolume(volumeOf(chunk, read), read);
        }
    }

    /** Root-mean-square level of little-endian 16-bit samples, in dB (0 for silence). */
    private static double volumeOf(byte[] data, int length) {
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i < samples; i++) {
            // The low byte is masked to 0..255 and the high byte keeps its sign, so the bytes
            // 0x00, 0x80 give -32768.
            short s = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
            sum += (long) s * s;
        }
        double rms = samples == 0 ? 0 : Math.sqrt((double) sum / samples);
        // For example, an RMS of 1000 gives 60 dB; an RMS below 1 returns 0 instead of a negative
        // value.
        return rms < 1 ? 0 : 20 * Math.log10(rms);
    }
}
