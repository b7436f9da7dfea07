package com.baidu.navisdk.module.pronavi.model;

/** Stand-in for the Baidu navigation SDK (not served): an entry of the pro-navigation item list. */
public class ProNaviItem {
}
