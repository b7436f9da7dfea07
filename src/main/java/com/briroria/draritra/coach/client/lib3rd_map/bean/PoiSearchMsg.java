/*
 * Describes a point-of-interest search as a keyword around a centre coordinate within a radius.
 */
package com.briroria.draritra.coach.client.lib3rd_map.bean;

public class PoiSearchMsg {

    private LatLngMsg mCenterLatLngMsg;//中心点经纬度
    private String mSearchKey;//搜索的关键字
    /**
     * Stays 0 until set; setRadius accepts any int unchecked.
     */
    private int mRadius;//搜索半径

    public LatLngMsg getCenterLatLngMsg() {
        return mCenterLatLngMsg;
    }

    public int getRadius() {
        return mRadius;
    }

    public String getSearchKey() {
        return mSearchKey;
    }

    public void setCenterLatLngMsg(LatLngMsg centerLatLngMsg) {
        mCenterLatLngMsg = centerLatLngMsg;
    }

    public void setRadius(int radius) {
        mRadius = radius;
    }

    public void setSearchKey(String searchKey) {
        mSearchKey = searchKey;
    }
}
