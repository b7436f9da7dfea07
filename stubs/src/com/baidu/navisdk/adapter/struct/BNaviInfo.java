package com.baidu.navisdk.adapter.struct;

/** Stand-in for the Baidu navigation SDK (not served): the next manoeuvre, its distance (m) and road. */
public class BNaviInfo {
    public int distance;
    public String roadName;
}
