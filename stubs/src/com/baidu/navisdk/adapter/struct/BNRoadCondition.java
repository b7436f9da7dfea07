package com.baidu.navisdk.adapter.struct;

/** Stand-in for the Baidu navigation SDK (not served): traffic on a stretch of the route (none are produced here). */
public class BNRoadCondition {
}
