/*
 * Names the coordinate systems a location can be expressed in.
 */
package com.briroria.draritra.coach.client.lib3rd_map.bean;

public enum EnumCoordType {
    BAIDU,          //百度
    AMAP,           //高德
    GPS             //GPS
}
