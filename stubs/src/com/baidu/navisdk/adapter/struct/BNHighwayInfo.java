package com.baidu.navisdk.adapter.struct;

/** Stand-in for the Baidu navigation SDK (not served): highway details during guidance (none are produced here). */
public class BNHighwayInfo {
}
