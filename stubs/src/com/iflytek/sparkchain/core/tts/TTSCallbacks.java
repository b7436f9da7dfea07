package com.iflytek.sparkchain.core.tts;

/** Stand-in for iFlytek SparkChain (not served): what a synthesis reports. */
public interface TTSCallbacks {
    void onResult(TTS.TTSResult result, Object usrContext);

    void onError(TTS.TTSError error, Object usrContext);
}
