package com.iflytek.sparkchain.core.asr;

/** Stand-in for iFlytek SparkChain (not served): a recognised piece of text and its language. */
public class Segment {
    private final String text;
    private final String lg;

    public Segment(String text, String lg) {
        this.text = text;
        this.lg = lg;
    }

    public String getText() {
        return text;
    }

    public String getLg() {
        return lg;
    }
}
