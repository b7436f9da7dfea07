package com.baidu.navisdk.model.datastruct;

/** Stand-in for the Baidu navigation SDK (not served): an entry of the pro-navigation route list. */
public class NaviDataItem {
}
