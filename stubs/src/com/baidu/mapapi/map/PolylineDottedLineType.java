package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK (not served): how a dotted line is dotted. */
public enum PolylineDottedLineType {
    DOTTED_LINE_SQUARE, DOTTED_LINE_CIRCLE, DOTTED_LINE_CIRCLE_RECTANGLE
}
