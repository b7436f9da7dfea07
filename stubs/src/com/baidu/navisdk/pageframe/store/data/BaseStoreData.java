package com.baidu.navisdk.pageframe.store.data;

/** Stand-in for the Baidu navigation SDK (not served): the base of a page's data store. */
public class BaseStoreData {
}
