package com.iflytek.sparkchain.core.asr;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for iFlytek SparkChain speech recognition (not served). There is no recogniser here: a
 * started session takes audio through write(), and what was said is fed with {@link #feed(String, String)},
 * which every started session reports as its final result (status 2).
 */
public class ASR {
    /** A recognition result. */
    public static class ASRResult {
        private final String bestMatchText;
        private final int status;
        private final List<Transcription> transcriptions;

        ASRResult(String text, int status, List<Transcription> transcriptions) {
            this.bestMatchText = text;
            this.status = status;
            this.transcriptions = transcriptions;
        }

        public String getBestMatchText() {
            return bestMatchText;
        }

        /** 0 first, 1 middle, 2 last. */
        public int getStatus() {
            return status;
        }

        public List<Transcription> getTranscriptions() {
            return transcriptions;
        }
    }

    /** One transcription, by segments. */
    public static class Transcription {
        private final List<Segment> segments;

        Transcription(List<Segment> segments) {
            this.segments = segments;
        }

        public List<Segment> getSegments() {
            return segments;
        }
    }

    /** A recognition error. */
    public static class ASRError {
        private final int code;
        private final String errMsg;

        ASRError(int code, String errMsg) {
            this.code = code;
            this.errMsg = errMsg;
        }

        public int getCode() {
            return code;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }

    public static final int ERROR_NOT_STARTED = 18301;
    private static final List<ASR> STARTED = new CopyOnWriteArrayList<>();

    private final String language;
    private final String domain;
    private final String accent;
    private AsrCallbacks callbacks;
    private Object usrTag;
    private int vadEos;
    private int vgap;
    private long audioBytes;

    public ASR(String language, String domain, String accent) {
        this.language = language;
        this.domain = domain;
        this.accent = accent;
    }

    public void registerCallbacks(AsrCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Stored but never read: this stub does no end-of-speech detection, so the timeout has no
     * effect.
     */
    public void vadEos(int ms) {
        vadEos = ms;
    }

    public void vgap(int ms) {
        vgap = ms;
    }

    public int start(Object usrTag) {
        this.usrTag = usrTag;
        audioBytes = 0;
        if (!STARTED.contains(this)) {
            STARTED.add(this);
        }
        return 0;
    }

    public int write(byte[] data) {
        if (!STARTED.contains(this)) {
            return ERROR_NOT_STARTED;
        }
        // Written audio is only counted, never recognised, unlike the SDK, which transcribes it;
        // results come only from feed().
        audioBytes += data.length;
        return 0;
    }

    /**
     * The immediate flag is ignored; the session just stops hearing feed() calls.
     */
    public void stop(boolean immediate) {
        STARTED.remove(this);
    }

    /** What was said, and its language (e.g. "cn"), as heard by every started session. */
    public static void feed(String text, String lg) {
        for (ASR asr : STARTED) {
            asr.hear(text, lg);
        }
    }

    private void hear(String text, String lg) {
        if (callbacks == null) {
            return;
        }
        callbacks.onBeginOfSpeech();
        callbacks.onEndOfSpeech();
        List<Transcription> transcriptions = Collections.singletonList(
                new Transcription(Collections.singletonList(new Segment(text, lg))));
        // Each feed gives exactly one final result (status 2), with no partial results.
        callbacks.onResult(new ASRResult(text, 2, transcriptions), usrTag);
    }
}
