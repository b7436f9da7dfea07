/*
 * Turns text into speech with the SparkChain OnlineTTS engine and plays the returned PCM audio
 * through an AudioTrack on a private looper thread. init stores the callback, prepares the work
 * directory and starts that thread, blocking until its Handler exists. speak queues player setup
 * or restart on the thread, builds a fresh engine from the current params and starts asynchronous
 * synthesis. The callbacks object forwards each audio chunk to the thread as message 2 and ends
 * playback with message 3 when the final chunk arrives. stop, release and the engine error
 * callback clear queued audio and end playback, and release also shuts the thread down and drops
 * the singleton.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.iflytek.sparkchain.core.tts.OnlineTTS
import com.iflytek.sparkchain.core.tts.TTS
import com.iflytek.sparkchain.core.tts.TTSCallbacks
import com.briroria.draritra.coach.client.lib_log.RyLog
import java.io.File
import java.util.concurrent.CountDownLatch

class IflytekTtsHelper private constructor(context: Context) {
    // 单例实例
    companion object {
        @Volatile
        private var instance: IflytekTtsHelper? = null

        /**
         * Double-checked locking on the volatile instance, which keeps only the application
         * context so the singleton does not hold an activity.
         */
        fun getInstance(context: Context): IflytekTtsHelper {
            return instance ?: synchronized(this) {
                instance ?: IflytekTtsHelper(context.applicationContext).also { instance = it }
            }
        }
    }

    // 工作目录 先检查外部存储，若为null则使用内部存储
    private val ttsDir: File = context.getExternalFilesDir(null)?.let {
        File(it, "iflytek/Onlinetts")
    } ?: File(context.filesDir, "iflytek/Onlinetts")

    // 核心组件
    private var ttsEngine: OnlineTTS? = null
    private var listener: TtsCallback? = null
    private var audioTrack: AudioTrack? = null
    /**
     * Assigned on the audio thread and read from caller and engine-callback threads. It is null
     * before init and after release, and in that state every handler?. call below does nothing.
     */
    @Volatile
    private var handler: Handler? = null
    /**
     * Recreated for each new thread so that a fresh start waits for the new Handler and not for a
     * latch that was already counted down.
     */
    private var handlerReady = CountDownLatch(1)
    /**
     * Set when the track starts playing and cleared by message 3; speak and onError use it to
     * decide whether to stop first.
     */
    private var playing = false
    private var thread: Thread? = null
    /**
     * volume is a val, so it can only change by passing a new TTSParams to setParams.
     */
    data class TTSParams(
        var vcn: String = "xiaoyan",   // 默认音色
        var pitch: Int = 50,           // 音调
        var speed: Int = 50,           // 语速
        val volume: Int = 50           // 音量
    )
    private var params = TTSParams()
    /**
     * Returns a copy, so edits by the caller have no effect on synthesis until the copy is handed
     * back through setParams.
     */
    fun getParams() = params.copy()

    fun setParams(params: TTSParams) {
        this.params = params
    }

    // TTS回调接口
    interface TtsCallback {
        // 合成开始
        fun onStart()
        // 合成进度
        fun onProgress(progress: String)
        // 合成出错
        fun onError(code: Int, message: String)
        // 合成成功
        fun onSuccess()
    }

    private val callbacks = object : TTSCallbacks {
        override fun onError(error: TTS.TTSError, usrContext: Any?) {
            val errorCode = error.code
            val errorMsg = error.errMsg
            val sid = error.sid
            RyLog.e("IflytekTTSHelper", "TTS Error - code: $errorCode, msg: $errorMsg")
            listener?.onError(errorCode, errorMsg)
            // Stops only if playback had started, and stop also discards any audio chunks that are
            // still queued.
            if (playing) stop()
        }

        override fun onResult(result: TTS.TTSResult, usrContext: Any?) {
            val audio = result.data
            val len = result.len
            val status = result.status
            val ced = result.ced
            val sid = result.sid
            RyLog.d("IflytekTTSHelper", "onResult - status: $status")
            // 发送音频数据到播放线程
            val msg = handler?.obtainMessage(2, Bundle().apply {
                putByteArray("audio", audio)
            })
            msg?.let { handler?.sendMessage(it) }
            // 回调合成进度
            listener?.onProgress(ced)
            // 合成完成
            if (status == 2) {
                handler?.sendEmptyMessage(3) // 停止播放
                listener?.onSuccess()
            }
        }
    }

    /**
     * 初始化目录和环境
     */
    private fun ensureDirectory(): Boolean {
        if (!ttsDir.exists()) {
            return if (ttsDir.mkdirs()) {
                RyLog.d("IflytekTTSHelper", "工作目录创建成功: ${ttsDir.absolutePath}")
                true
            } else {
                RyLog.e("IflytekTTSHelper", "工作目录创建失败: ${ttsDir.absolutePath}")
                false
            }
        }
        return true
    }

    /**
     * 启动音频播放线程
     */
    private fun startAudioThread() {
        // A live thread is reused; otherwise a new one is started and the caller blocks until its
        // Handler is assigned.
        if (thread?.isAlive == true) return
        handlerReady = CountDownLatch(1)
        thread = Thread { runAudioLooper() }.apply { start() }
        handlerReady.await()
    }

    /**
     * 音频线程执行体
     */
    private fun runAudioLooper() {
        try {
            Looper.prepare()
            // The handler is set only once this thread runs; startAudioThread() waits for it.
            handler = object : Handler(Looper.myLooper()!!) {
                override fun handleMessage(msg: Message) {
                    when (msg.what) {
                        0 -> { // 初始化音频播放器
                            RyLog.d("IflytekTTSHelper", "初始化音频播放器")
                            // The player format is fixed at 16000 Hz, mono, 16-bit PCM with the
                            // smallest allowed buffer, so engine audio is written in that format.
                            val minSize = AudioTrack.getMinBufferSize(
                                16000,
                                AudioFormat.CHANNEL_OUT_MONO,
                                AudioFormat.ENCODING_PCM_16BIT
                            )
                            // Any earlier track is released before it is replaced.
                            audioTrack?.release()
                            audioTrack = AudioTrack(
                                AudioManager.STREAM_MUSIC,
                                16000,
                                AudioFormat.CHANNEL_OUT_MONO,
                                AudioFormat.ENCODING_PCM_16BIT,
                                minSize,
                                AudioTrack.MODE_STREAM
                            )
                            // Setup chains straight into message 1, so a first speak starts
                            // playback without a second message from the caller.
                            this.sendEmptyMessage(1)
                        }
                        1 -> { // 开始播放
                            RyLog.d("IflytekTTSHelper", "开始音频播放")
                            audioTrack?.let {
                                playing = true
                                it.play()
                            }
                        }
                        2 -> { // 写入音频数据
                            val bundle = msg.obj as? Bundle
                            bundle?.getByteArray("audio")?.let {
                                if (it.isNotEmpty()) {
                                    // In MODE_STREAM this write blocks the audio thread until the
                                    // track accepts the data, and later messages wait behind it.
                                    audioTrack?.write(it, 0, it.size)
                                }
                            }
                        }
                        3 -> { // 结束播放
                            RyLog.d("IflytekTTSHelper", "结束音频播放")
                            audioTrack?.apply {
                                stop()
                                playing = false
                            }
                        }
                    }
                }
            }
            handlerReady.countDown()
            Looper.loop()
        } catch (e: Exception) {
            // Counting down here as well keeps startAudioThread from waiting forever if setup
            // throws.
            handlerReady.countDown()
            RyLog.e("IflytekTTSHelper", "音频线程异常", e)
        }
    }

    fun init(callback: TtsCallback?) {
        this.listener = callback
        // init continues and starts the thread even if the directory cannot be created.
        ensureDirectory()
        startAudioThread()
    }

    fun release() {
        stop()
        // The release is posted before quitSafely, which still runs messages that are already due,
        // so the track is freed on its own thread.
        handler?.post {
            audioTrack?.release()
            audioTrack = null
        }
        handler?.looper?.quitSafely()
        handler = null
        thread?.join(1000)
        thread = null
        listener = null
        // Clearing the singleton makes the next getInstance build a new helper with a new thread.
        instance = null
    }

    // 开始语音合成
    fun speak(text: String) {
        if (text.isBlank()) {
            listener?.onError(-1, "合成文本不能为空")
            return
        }

        RyLog.d("IflytekTTSHelper", "开始合成 - vcn: ${params.vcn}, pitch: ${params.pitch}, " +
                "speed: ${params.speed}, volume: ${params.volume}")

        listener?.onStart()

        // 初始化音频播放器（如果未初始化）
        if (audioTrack == null) handler?.sendEmptyMessage(0)
        else {
            if (playing) stop()
            handler?.sendEmptyMessage(1)
        }

        try {
            // The previous engine is stopped and replaced on each call, so every call synthesizes
            // with the params current at that moment.
            ttsEngine?.stop()
            ttsEngine = OnlineTTS(params.vcn).apply {
                speed(params.speed)
                pitch(params.pitch)
                volume(params.volume)
                bgs(0)
                registerCallbacks(callbacks)
            }

            // A return of 0 means synthesis was accepted, and any other value goes to onError; -1
            // is used if the engine is null or the text is blank, and -2 for exceptions.
            val ret = ttsEngine?.aRun(text)
            if (ret != 0) {
                val errorCode = ret ?: -1
                listener?.onError(errorCode, "合成启动失败")
            }
        } catch (e: Exception) {
            RyLog.e("IflytekTTSHelper", "TTS合成异常", e)
            listener?.onError(-2, e.message ?: "未知异常")
        }
    }


    fun stop() {
        RyLog.d("IflytekTTSHelper", "停止合成")
        handler?.removeCallbacksAndMessages(null)
        // Clearing queued messages first drops unwritten audio and pending setup, then message 3
        // stops the track, and stopping the engine ends further results.
        handler?.sendEmptyMessage(3)
        ttsEngine?.let {
            it.stop()
            ttsEngine = null
        }
    }
}
