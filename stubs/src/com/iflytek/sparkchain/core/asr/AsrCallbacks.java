package com.iflytek.sparkchain.core.asr;

/** Stand-in for iFlytek SparkChain (not served): what a recognition session reports. */
public interface AsrCallbacks {
    void onResult(ASR.ASRResult result, Object usrTag);

    void onError(ASR.ASRError error, Object usrTag);

    void onBeginOfSpeech();

    void onEndOfSpeech();
}
