package com.iflytek.sparkchain.core.tts;

/** Stand-in for iFlytek SparkChain (not served): speech synthesis results and errors. */
public class TTS {
    /** A chunk of synthesised audio (16 kHz, 16-bit mono PCM); status 2 marks the last; ced the text done so far. */
    public static class TTSResult {
        private final byte[] data;
        private final int status;
        private final String ced;
        private final String sid;

        TTSResult(byte[] data, int status, String ced, String sid) {
            this.data = data;
            this.status = status;
            this.ced = ced;
            this.sid = sid;
        }

        public byte[] getData() {
            return data;
        }

        public int getLen() {
            return data.length;
        }

        public int getStatus() {
            return status;
        }

        public String getCed() {
            return ced;
        }

        public String getSid() {
            return sid;
        }
    }

    /** A synthesis error. */
    public static class TTSError {
        private final int code;
        private final String errMsg;
        private final String sid;

        TTSError(int code, String errMsg, String sid) {
            this.code = code;
            this.errMsg = errMsg;
            this.sid = sid;
        }

        public int getCode() {
            return code;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public String getSid() {
            return sid;
        }
    }
}
