/*
 * Runs one speech recognition session at a time with the SparkChain ASR engine and feeds it
 * microphone audio from the AudioRecorder singleton. Callers first call initSdk, which also builds
 * the recognizer, then set a listener and call startRecognition. Audio chunks are written to the
 * engine while audioWriting is true. A result with status 2 or an engine error ends the session
 * through stopRecognition, which reports onStopped, and release tears down the recognizer and the
 * SDK. Three atomic flags track SDK readiness, an active session and whether audio may still be
 * written.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper;

import android.content.Context;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainConfig;
import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.iflytek.sparkchain.core.asr.Segment;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class SpeechRecognitionTool {

    //识别状态回调
    public interface RecognitionListener {
        /**
         * In a session onStarted comes first; onResult or onError, when delivered, come before
         * onStopped.
         */
        void onStarted();
        void onError(int code, String errorMsg);
        void onResult(String resultText, String language);
        void onStopped();
    }

    private ASR recognizer;
    /**
     * Set only after the engine starts, and cleared by the compare-and-set in stopRecognition, so
     * each session is stopped once.
     */
    private AtomicBoolean recognizing = new AtomicBoolean(false);
    /**
     * Cleared when a write fails or the session stops; audio chunks that arrive afterwards are
     * dropped.
     */
    private AtomicBoolean audioWriting = new AtomicBoolean(false);
    private AtomicBoolean sdkInitialized = new AtomicBoolean(false);
    private AudioRecorder audioRecorder;
    private RecognitionListener listener;
    private Context context;

    public SpeechRecognitionTool(Context context) {
        // Only the application context is kept, so the tool holds no reference to an Activity.
        this.context = context.getApplicationContext();
    }

    //识别回调
    private final AsrCallbacks recognitionCallbacks = new AsrCallbacks() {
        @Override
        public void onResult(ASR.ASRResult result, Object usrTag) {
            String bestMatchText = result.getBestMatchText();
            int status = result.getStatus();
            RyLog.d("SpeechRecognitionTool", "识别结果: " + bestMatchText + ", 状态: " + status);
            // Only status 2 results reach the listener and end the session; results with any other
            // status are just logged.
            if (status == 2) {
                if (listener != null) {
                    String language = "";
                    // Language stays empty unless both the transcription list and its first
                    // segment list are non-empty; it is then read from the first segment of the
                    // first transcription.
                    if (!NullPointUtils.isEmpty(result.getTranscriptions()) && !NullPointUtils.isEmpty(result.getTranscriptions().get(0).getSegments())) {
                        Segment segment = result.getTranscriptions().get(0).getSegments().get(0);
                        language = segment.getLg();
                    }
                    listener.onResult(bestMatchText, language);
                }
                // Runs after listener.onResult, so the listener sees the result before onStopped.
                stopRecognition();
            }
        }

        @Override
        public void onError(ASR.ASRError error, Object usrTag) {
            int errCode = error.getCode();
            String errMsg = error.getErrMsg();
            RyLog.e("SpeechRecognitionTool", "识别错误: " + errCode + ", " + errMsg);
            if (listener != null) {
                listener.onError(errCode, errMsg);
            }
            // The listener gets onError first, then onStopped.
            stopRecognition();
        }

        @Override
        public void onBeginOfSpeech() {
            RyLog.d("SpeechRecognitionTool", "开始说话");
        }

        @Override
        public void onEndOfSpeech() {
            RyLog.d("SpeechRecognitionTool", "结束说话");
        }
    };

    //音频回调
    private final AudioRecorder.AudioDataListener audioDataListener = new AudioRecorder.AudioDataListener() {
        @Override
        public void onAudioData(byte[] data, int rsd) {
            if (audioWriting.get() && recognizer != null) {
                int ret = recognizer.write(data);
                // A failed write stops further writes but does not end the session; the engine
                // callbacks or stopRecognition still have to end it.
                if (ret != 0) {
                    audioWriting.set(false);
                    RyLog.e("SpeechRecognitionTool", "音频数据写入失败: " + ret);
                }
            }
        }

        @Override
        public void onAudioVolume(double volume, int rsd) {
            // 可在此处处理音量回调
        }
    };

    /**
     * Called only from initSdk after a successful SDK init. If it fails, recognizer stays null and
     * startRecognition refuses until release and a new initSdk.
     */
    private void createRecognizer() {
        if (!sdkInitialized.get()) {
            RyLog.e("SpeechRecognitionTool", "请先初始化SDK");
            return;
        }

        try {
            recognizer = new ASR("mul_cn", "slm", "mandarin");
            recognizer.vgap(800);
            recognizer.vadEos(3000);
            recognizer.registerCallbacks(recognitionCallbacks);

            RyLog.i("SpeechRecognitionTool", "ASR初始化成功");
        } catch (Exception e) {
            RyLog.e("SpeechRecognitionTool", "ASR初始化失败", e);
            // A null recognizer is what startRecognition checks to refuse a start after a failed
            // build.
            recognizer = null;
        }
    }

    /**
     * While initialized it returns true at once and does not rebuild the recognizer. It also
     * returns true when the SDK starts but the recognizer could not be built.
     */
    public boolean initSdk() {
        if (sdkInitialized.get()) {
            RyLog.d("SpeechRecognitionTool", "SDK已经初始化");
            return true;
        }

        try {
            SparkChainConfig config = SparkChainConfig.builder()
                    .appID("YOUR_APP_ID")
                    .apiKey("YOUR_API_KEY")
                    .apiSecret("YOUR_API_SECRET");

            int ret = SparkChain.getInst().init(context, config);
            if (ret == 0) {
                sdkInitialized.set(true);
                RyLog.i("SpeechRecognitionTool", "讯飞SDK初始化成功");

                createRecognizer();
                return true;
            } else {
                RyLog.e("SpeechRecognitionTool", "讯飞SDK初始化失败，错误码：" + ret);
                return false;
            }
        } catch (Exception e) {
            RyLog.e("SpeechRecognitionTool", "讯飞SDK初始化异常", e);
            return false;
        }
    }

    public boolean isSdkInitialized() {
        return sdkInitialized.get();
    }

    /**
     * stopRecognition runs first, so the recorder stops and the listener still gets onStopped
     * before it is cleared. The engine is then stopped with true and the SDK uninitialized. If
     * unInit throws, sdkInitialized stays true.
     */
    public void release() {
        stopRecognition();

        if (recognizer != null) {
            recognizer.stop(true);
            recognizer = null;
        }

        if (sdkInitialized.get()) {
            try {
                SparkChain.getInst().unInit();
                sdkInitialized.set(false);
                RyLog.i("SpeechRecognitionTool", "讯飞SDK资源已释放");
            } catch (Exception e) {
                RyLog.e("SpeechRecognitionTool", "释放SDK资源异常", e);
            }
        }

        listener = null;
    }

    public void setListener(RecognitionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false with no state change when the SDK is not ready, a session is running, the
     * recognizer is missing or the engine returns non-zero. Flags are set only after the engine
     * has started, so a failed start leaves the tool idle.
     */
    public boolean startRecognition() {
        if (!sdkInitialized.get()) {
            RyLog.e("SpeechRecognitionTool", "请先调用initializeSDK()初始化SDK");
            return false;
        }

        if (recognizing.get()) {
            RyLog.w("SpeechRecognitionTool", "识别正在进行中，请勿重复开启");
            return false;
        }

        if (recognizer == null) {
            RyLog.e("SpeechRecognitionTool", "ASR 初始化失败");
            return false;
        }

        int ret = recognizer.start(null);
        if (ret != 0) {
            RyLog.e("SpeechRecognitionTool", "ASR 启动失败: " + ret);
            return false;
        }

        recognizing.set(true);
        audioWriting.set(true);

        // stopRecognition nulls audioRecorder, so each session fetches the singleton again and
        // attaches the data listener again before recording.
        if (audioRecorder == null) {
            audioRecorder = AudioRecorder.getInstance();
        }

        audioRecorder.setAudioDataListener(audioDataListener);
        audioRecorder.startRecording();

        if (listener != null) {
            listener.onStarted();
        }

        RyLog.d("SpeechRecognitionTool", "语音识别已启动");
        return true;
    }

    /**
     * When a result, an error and a manual stop race, only the caller that wins the
     * compare-and-set stops the session; the others just log. The engine is first stopped with
     * false. If stopping the recorder or the engine throws, it is stopped again with true, and the
     * finally block still resets both flags and reports onStopped.
     */
    public void stopRecognition() {
        if (!recognizing.compareAndSet(true, false)) {
            RyLog.w("SpeechRecognitionTool", "识别未运行");
            return;
        }

        try {
            if (audioRecorder != null) {
                audioRecorder.stopRecording();
                audioRecorder = null;
            }
            if (recognizer != null) {
                recognizer.stop(false);
            }
        } catch (Exception e) {
            RyLog.e("SpeechRecognitionTool", "停止识别异常", e);
            if (recognizer != null) {
                recognizer.stop(true);
            }
        } finally {
            recognizing.set(false);
            audioWriting.set(false);

            if (listener != null) {
                listener.onStopped();
            }
            RyLog.d("SpeechRecognitionTool", "语音识别已停止");
        }
    }

}
